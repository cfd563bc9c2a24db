package joda.periodvalues;

/**
 * Subclasses must also supply the local millisecond value.
 */
abstract public class LocalMillisPeriod extends AbstractLocalValues {


  private static final long serialVersionUID = 276453175381783L;


  abstract public long getLocalMillis();

}
