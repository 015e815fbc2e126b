/*
 * Clock loop meant to run on its own thread: once a second it reads the current time and posts an
 * update of the time and date labels to the UI thread. The weekday suffix comes from `getWeek`.
 */
package pro4.ld.com.pro4.activity;

import android.app.Activity;
import android.widget.TextView;

import java.util.Calendar;

class ClockTask implements Runnable {
    TextView tvTime, tvDate;
    Activity activity;

    public ClockTask(TextView tvTime, TextView tvDate, Activity activity) {
        this.tvTime = tvTime;
        this.tvDate = tvDate;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The loop has no exit; an interrupt is only logged, and the loop keeps going.
        while (true) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int min = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            // Views may be touched only on the UI thread, so the locals read above are handed to a
            // posted Runnable.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Fields are not zero-padded, so 9:05:03 shows as "9:5:3".
                    tvTime.setText(hour + ":" + min + ":" + second);
                    // Calendar.MONTH counts from 0, hence the +1; January prints as 1.
                    tvDate.setText(year + "年" + (month + 1) + "月" + day + "日" + getWeek(week));
                }
            });
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a Calendar DAY_OF_WEEK value to the weekday character after the prefix; an unmatched
     * value returns the prefix alone.
     */
    private String getWeek(int week) {
        StringBuilder sb = new StringBuilder("星期");
        switch (week) {
            case Calendar.MONDAY:
                sb.append("一");
                break;
            case Calendar.TUESDAY:
                sb.append("二");
                break;
            case Calendar.WEDNESDAY:
                sb.append("三");
                break;
            case Calendar.THURSDAY:
                sb.append("四");
                break;
            case Calendar.FRIDAY:
                sb.append("五");
                break;
            case Calendar.SATURDAY:
                sb.append("六");
                break;
            case Calendar.SUNDAY:
                sb.append("日");
                break;
            default:
                break;
        }
        return sb.toString();
    }
}
