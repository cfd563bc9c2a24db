package cn.galbelor.zuiyouLite.widget.publisher.emoji;

import java.util.HashMap;
import java.util.Map;

public class EmojiHexMap {
    /**
     * Filled once in the static block and then only read; a HashMap gives no thread-safety if it
     * were ever written elsewhere.
     */
    public static final Map<String, String> emojiByCode = new HashMap<String, String>();

    static {
        emojiByCode.put("1F592", "\uD83D\uDD92");
        emojiByCode.put("1F593", "\uD83D\uDD93");
        emojiByCode.put("1F594", "\uD83D\uDD94");
        emojiByCode.put("1F597", "\uD83D\uDD97");
        emojiByCode.put("1F581", "\uD83D\uDD81");
        emojiByCode.put("1F598", "\uD83D\uDD98");
        emojiByCode.put("1F599", "\uD83D\uDD99");
        emojiByCode.put("1F59A", "\uD83D\uDD9A");
        emojiByCode.put("1F59B", "\uD83D\uDD9B");
        emojiByCode.put("1F59C", "\uD83D\uDD9C");
        emojiByCode.put("1F59D", "\uD83D\uDD9D");
        emojiByCode.put("1F582", "\uD83D\uDD82");
        emojiByCode.put("1F59E", "\uD83D\uDD9E");
        emojiByCode.put("1F588", "\uD83D\uDD88");
        emojiByCode.put("1F59F", "\uD83D\uDD9F");
        emojiByCode.put("1F583", "\uD83D\uDD83");
        emojiByCode.put("1F585", "\uD83D\uDD85");
        emojiByCode.put("1F589", "\uD83D\uDD89");
        emojiByCode.put("1F586", "\uD83D\uDD86");
        emojiByCode.put("1F5A0", "\uD83D\uDDA0");
        emojiByCode.put("1F5A1", "\uD83D\uDDA1");
        emojiByCode.put("1F5A2", "\uD83D\uDDA2");
        emojiByCode.put("1F584", "\uD83D\uDD84");
        emojiByCode.put("1F580", "\uD83D\uDD80");
        emojiByCode.put("1F5A3", "\uD83D\uDDA3");
        emojiByCode.put("1F5A6", "\uD83D\uDDA6");
        emojiByCode.put("1F58F", "\uD83D\uDD8F");
        emojiByCode.put("1F58E", "\uD83D\uDD8E");
        emojiByCode.put("1F5A7", "\uD83D\uDDA7");
        emojiByCode.put("1F591", "\uD83D\uDD91");
    }


}
