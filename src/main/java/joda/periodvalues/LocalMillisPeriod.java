/*
 * Abstract Joda partial whose subclasses expose their state as local milliseconds.
 */
package joda.periodvalues;

import org.joda.time.base.AbstractPartial;

abstract public class LocalMillisPeriod extends AbstractPartial {


  private static final long serialVersionUID = 276453175381783L;


  abstract public long getLocalMillis();

}
