package zenvedex.alarm;

import java.util.Vector;

/**
 * Each alarm gets its own thread, so alarms are timed independently.
 */
public class Alarm2 {
    private Vector sleepers = new Vector();
    
    /**
     * Set an alarm for sleeper to go off in time seconds.
     **/
    public synchronized void setAlarm(Sleeper sleeper, long time) {
	if (time == 0) {
	    System.out.println("Can't set timer in 0 second"); return;
	}
	// Converts seconds to milliseconds, e.g. 2 becomes 2000.
	time = time * 1000L;
	sleepers.addElement(sleeper);
	new AlarmThread(sleeper, time).start();
    }

    /**
     * Set an alarm for sleeper to go off in time milliseconds.
     **/
    public synchronized void setAlarmMilli(Sleeper sleeper, int time) {
	if (time == 0) {
	    System.out.println("Can't set timer in 0 millisecond"); return;
	}
	sleepers.addElement(sleeper);
	new AlarmThread(sleeper, time).start();
    }
    
    /**
     * Cancel any alarm set for sleeper.
     **/
    public synchronized void cancelAlarm(Sleeper sleeper) {
	int index = sleepers.indexOf(sleeper);
	if (index >= 0) {
	    sleepers.removeElementAt(index);
	}
    }

    private synchronized void wakeUpSleeper(Sleeper sleeper) {
	int index = sleepers.indexOf(sleeper);

	// A cancelled sleeper is no longer in the list, so its thread ends without waking it.
	if (index < 0) return;
    
	sleepers.removeElementAt(index);
	sleeper.wakeUp();
    }

    private class AlarmThread extends Thread {
	Sleeper sleeper = null;
	long time = 0;
	
	AlarmThread(Sleeper sleeper, long time) {
	    this.sleeper = sleeper;
	    this.time = time;
	}

	public void run() {
	    try {
		sleep(time);
	    }
	    catch (InterruptedException ex) {
	    }
	    
	    // This runs even when the sleep was interrupted, so an interrupt wakes the sleeper early.
	    wakeUpSleeper(sleeper);
	}
    }
}
