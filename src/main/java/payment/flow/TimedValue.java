package payment.flow;

/**
 * Value that exposes a timestamp and a label.
 */
public interface TimedValue {

    /**
     * Each implementation decides the unit and origin of the timestamp.
     */
    public long getTimestamp();

    public String getLabel();
}
