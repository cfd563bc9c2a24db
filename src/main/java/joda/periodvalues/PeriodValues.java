/*
 * Base for read-only Joda periods that builds every ReadablePeriod operation from two subclass
 * inputs: getPeriodType and getValue by index. The PeriodType supplies size, field order, index
 * lookup and support checks, and the subclass supplies the values. Equality, hashing, array views,
 * conversions to Period or MutablePeriod, and ISO text all walk the fields in that index order.
 */
package joda.periodvalues;

import org.joda.convert.ToString;
import org.joda.time.DurationFieldType;
import org.joda.time.MutablePeriod;
import org.joda.time.Period;
import org.joda.time.format.ISOPeriodFormat;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.ReadablePeriod;

public abstract class PeriodValues implements ReadablePeriod {

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Accepts any ReadablePeriod, so periods of different classes compare equal when their fields
    // and values match.
    if (object instanceof ReadablePeriod == false) {
      return false;
    }
    ReadablePeriod other = (ReadablePeriod) object;
    if (size() != other.size()) {
      return false;
    }
    int i, size = size();
    for (i = 0; i < size; i++) {
      // Field types are compared by reference and position, so the same fields in a different
      // order count as unequal.
      if (getValue(i) != other.getValue(i) || getFieldType(i) != other.getFieldType(i)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int get(DurationFieldType type) {
    int index = indexOf(type);
    // An unsupported type reads as 0; for example, asking for weeks on a type without weeks gives
    // 0 rather than throwing.
    if (index == -1) {
      return 0;
    }
    return getValue(index);
  }

  @Override
  public DurationFieldType getFieldType(int index) {
    return getPeriodType().getFieldType(index);
  }

  public DurationFieldType[] getFieldTypes() {
    int size = size();
    DurationFieldType[] result = new DurationFieldType[size];
    for (int i = 0; i < size; i++) {
      result[i] = getFieldType(i);
    }
    return result;
  }

  public int[] getValues() {
    int size = size();
    int[] result = new int[size];
    for (int i = 0; i < size; i++) {
      result[i] = getValue(i);
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = 17;
    int size = size();
    for (int i = 0; i < size; i++) {
      // Mixes the value and then the field type's hash into the running result with a multiplier
      // of 27, starting from 17. For one field of value 3, the first step gives 17*27+3 = 462;
      // overflow simply wraps.
      result = result * 27 + getValue(i);
      result = result * 27 + getFieldType(i).hashCode();
    }
    return result;
  }

  public int indexOf(DurationFieldType type) {
    return getPeriodType().indexOf(type);
  }

  public boolean isSupported(DurationFieldType type) {
    return getPeriodType().isSupported(type);
  }

  /**
   * Gets the number of fields in the period.
   */
  @Override
  public int size() {
    return getPeriodType().size();
  }

  public MutablePeriod toMutablePeriod() {
    // Both conversions copy the current values into a new Joda object, so later changes to this
    // period do not affect it.
    return new MutablePeriod(this);
  }

  public Period toPeriod() {
    return new Period(this);
  }

  @Override
  @ToString
  public String toString() {
    // Prints in standard ISO form, e.g. 1 year and 2 months as "P1Y2M".
    return ISOPeriodFormat.standard().print(this);
  }

  /**
   * Gets the value as a String in a specified format.
   * <p>
   * If the formatter is null, {@link #toString()} is used.
   */
  public String toString(PeriodFormatter formatter) {
    if (formatter == null) {
      return toString();
    }
    return formatter.print(this);
  }

}
