/*
 * Mutable holder for a labelled timing record; count starts at zero.
 */
package app.model;

public class TimedRecord {

  public String label;
  public boolean flag;
  public long startTime, endTime, duration;
  public int count = 0;

  public long lastUpdate;
  public long lastSync;
}
