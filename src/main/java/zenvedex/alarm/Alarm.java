package zenvedex.alarm;

import java.util.Vector;

/**
 * A single shared thread times only the sleeper and time given last. Entries set earlier stay in
 * sleepers until they are cancelled.
 */
public class Alarm {
    private Vector sleepers = new Vector();
    private AlarmThread alarmThread = null;
    
    public Alarm() {
	alarmThread = new AlarmThread();
	// The thread is a daemon, so the JVM does not wait for it to exit.
	alarmThread.setDaemon(true);
	alarmThread.start();
    }

    /**
     * Set an alarm for sleeper to go off in time seconds.
     **/
    public synchronized void setAlarm(Sleeper sleeper, long time) {
	if (time == 0) {
	    System.out.println("Can't set timer in 0 second"); return;
	}
	// Converts seconds to milliseconds, e.g. 3 becomes 3000.
	time = time * 1000L;
	sleepers.addElement(sleeper);
	alarmThread.setSleeper(sleeper);
	alarmThread.setTime(time);
	// Interrupting the thread makes it restart its sleep with the sleeper and time just set.
	alarmThread.interrupt();
    }

    /**
     * Set an alarm for sleeper to go off in time milliseconds.
     **/
    public synchronized void setAlarmMilli(Sleeper sleeper, int time) {
	if (time == 0) {
	    System.out.println("Can't set timer in 0 millisecond"); return;
	}
	sleepers.addElement(sleeper);
	alarmThread.setSleeper(sleeper);
	alarmThread.setTime(time);
	alarmThread.interrupt();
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

    /**
     * Synchronized with cancelAlarm, so a cancel and a wake-up cannot interleave.
     */
    private synchronized void wakeUpSleeper(Sleeper sleeper) {
	int index = sleepers.indexOf(sleeper);

	if (index < 0) return;

	sleepers.removeElementAt(index);
	sleeper.wakeUp();
    }

    private class AlarmThread extends Thread {
	Sleeper sleeper = null;
	/**
	 * The thread starts sleeping before any alarm is set. Until then it wakes every 5000 ms with a
	 * null sleeper.
	 */
	long sleeptime = 5000;
	
	AlarmThread(Sleeper sleeper, long time) {
	    this.sleeper = sleeper;
	    this.sleeptime = time;
	}

	AlarmThread() {}

	public void setSleeper(Sleeper sleeper) {
	    this.sleeper = sleeper;
	}

	public void setTime(long time) {
	    this.sleeptime = time;
	}

	public void run() {
	    while (true) {
		try {
		    sleep(sleeptime);
		} catch (InterruptedException ex) {
		    // a new alarm was set: restart the sleep with the new time
		    continue;
		}
		
		// The loop repeats with the same sleeper and time. The repeat does nothing, because the
		// sleeper was removed when it fired.
		wakeUpSleeper(sleeper);
	    }
	}

    }
}
