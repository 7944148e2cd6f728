package ir.beltanor.vasltime;

/**
 * Closes DaltaraActivity when its time is up, stopping the azan as the back key does.
 */
public class DaltaraStopTask implements Runnable {

    private final DaltaraActivity activity;

    public DaltaraStopTask(DaltaraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing())
            activity.onBackPressed();
    }
}
