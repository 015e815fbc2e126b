/*
 * Text helpers: an emptiness check that can show its toast from any thread, and a converter that
 * lays lines out as vertical columns read right to left.
 */
package pro4.ld.com.pro4.util;

import android.app.Activity;
import android.widget.Toast;

public class StringUtil {

    /**
     * 判断输入是否为空，为空时提示并返回true
     */
    public static boolean isEmpty(String text, final Activity activity) {
        // trim() makes whitespace-only input count as empty.
        if (text == null || "".equals(text.trim())) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT).show();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 竖排文字：输入的每一行变成一列，从上往下读，第一行在最右边（古书的竖排），
     * 各列之间用空格隔开，短的列用全角空格补齐。例如 "ab\ncd" 得到 "c a\nd b"
     */
    public static String getVerticalString(String text) {
        String[] lines = text.replace("\r", "").split("\n");
        int max = 0;
        for (String line : lines) {
            max = Math.max(max, line.length());
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < max; i++) {
            for (int j = lines.length - 1; j >= 0; j--) {
                sb.append(i < lines[j].length() ? lines[j].charAt(i) : '\u3000');
                if (j > 0) sb.append(" ");
            }
            if (i < max - 1) sb.append("\n");
        }
        return sb.toString();
    }
}
