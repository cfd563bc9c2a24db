package region;

/**
 * One region of the picker: its display name, "Singapore +65", and the spelling searches match the
 * start of.
 */
public class RegionInfo {
    public String name;
    public String pinyin = "";
}
