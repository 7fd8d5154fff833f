/*
 * Pairs a log message with the wall-clock time at which it was created. It renders the message
 * with an optional time prefix chosen by a preference string.
 */
package app.vpn;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This class is a couple of timestamp and log entry.
 */
public class TimestampedMessage implements Serializable {
    // The line's content
	public String message;

	// Timestamp (ms since 1st January 1970)
	public long time;

	public TimestampedMessage(int level, String s) {
		this.time = System.currentTimeMillis();
		this.message = s;
	}

    /**
     * timePref must not be null. The value "none" returns the message alone and "long" adds the
     * date and time. Any other value adds only the time, as in "14:05:09 text".
     */
    public String format(String timePref) {
        String header = "";
        if(! timePref.equals("none"))
        {
            SimpleDateFormat formatter;

            Date d = new Date(this.time);
            if(timePref.equals("long"))
            {
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            }
            else
            {
                formatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            }
            header += formatter.format(d) + " ";
        }

        return header + this.message;
    }

	@Override
	public String toString() {
	    // Uses the long format, so the output includes the full date and time.
	    return format("long");
	}
}
