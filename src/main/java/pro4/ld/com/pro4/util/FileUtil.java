/*
 * Copies one file to another path and creates the destination's parent folders first. copy cuts
 * the destination at its last separator, creates that directory if it is missing, and then streams
 * the bytes across in 1024-byte chunks. Any IOException reaches the caller after the finally block
 * has closed whichever streams were opened.
 */
package pro4.ld.com.pro4.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * 复制文件
     * @param beforeFile 复制前文件地址
     * @param distFile 复制后文件地址
     */
    public static void copy(String beforeFile,String distFile) throws IOException {
        // For "/sdcard/a/b.txt" the parent path is "/sdcard/a"; a path with no separator gives -1,
        // and the substring call then throws.
        int index=distFile.lastIndexOf(File.separator);
        String filePath=distFile.substring(0,index);
        File dir=new File(filePath);
        if (!dir.exists()){
            // The result of mkdirs is not checked, so a failure here only shows up when the output
            // stream is opened.
            dir.mkdirs();
        }
        copySdcardFile(beforeFile,distFile);
    }

    // 复制文件
    private static void copySdcardFile(String fromFile, String toFile) throws IOException
    {
        InputStream fosfrom = null;
        OutputStream fosto = null;
        try
        {
            fosfrom = new FileInputStream(fromFile);
            fosto = new FileOutputStream(toFile);
            byte[] bt = new byte[1024];
            int c;
            // read returns -1 at end of file; the > 0 test also ends the loop on a zero-length
            // read.
            while ((c = fosfrom.read(bt)) > 0)
            {
                fosto.write(bt, 0, c);
            }

        }
        catch (IOException ex)
        {

            throw  ex;
        }
        finally
        {
            if (fosfrom != null)
            {
                fosfrom.close();
            }
            if (fosto != null)
            {
                fosto.close();
            }
        }
    }

}
