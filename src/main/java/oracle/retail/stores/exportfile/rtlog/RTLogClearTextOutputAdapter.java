/*
 * Writes RTLog export text to a local file. Callers set the store ID and export directory, then
 * call open, which builds a timestamped name and creates the FileWriter, then write any number of
 * times, then close, which flushes and releases the file. After a failure, cleanupFailure closes
 * the writer and deletes the partial file, and it only logs its own errors. I/O errors in open,
 * write and close are logged and rethrown as ExportFileException.
 */
package oracle.retail.stores.exportfile.rtlog;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.retail.stores.exportfile.ExportFileException;

import org.apache.log4j.Logger;

public class RTLogClearTextOutputAdapter implements RTLogOutputAdapterIfc
{
    /** log4j logger: logger */
    protected static final Logger logger = Logger.getLogger(RTLogClearTextOutputAdapter.class);

    /**
     * Extension appended to every generated file name.
     */
    private static final String DAT = ".DAT";
    protected String storeID = null;
    protected String exportDirectoryName = null;
    protected String fileName = null;
    /**
     * Created by open and used by the write, close and cleanupFailure methods; it stays null until
     * open succeeds.
     */
    FileWriter writer = null;
    /**
     * 
     *  @see oracle.retail.stores.exportfile.rtlog.RTLogOutputAdapterIfc#open()
     */
    public void open()
    throws ExportFileException
    {
        buildFileName();
        try
        {
            // FileWriter uses the platform default encoding and truncates any existing file with
            // this name.
            writer = new FileWriter(fileName);
        }
        catch(Exception e)
        {
            String message = "Could not open " + fileName;
            logger.error(message, e);
            throw new ExportFileException(message,e);
        }
    }

    /**
     * 
     *  @see oracle.retail.stores.exportfile.rtlog.RTLogOutputAdapterIfc#write(java.lang.String, boolean)
     */
    public void write(String data, boolean lastWrite)
    throws ExportFileException
    {
        try
        {
            // Data may stay in the writer's buffer until close flushes it.
            writer.write(data);
        }
        catch(Exception e)
        {
            String message = "Could not write to " + fileName;
            logger.error(message, e);
            throw new ExportFileException(message,e);

        }
    }

    /**
     * 
     *  @see oracle.retail.stores.exportfile.rtlog.RTLogOutputAdapterIfc#write(char[], boolean)
     */
    public void write(char[] data, boolean lastWrite)
    throws ExportFileException
    {
        try
        {
            writer.write(data);
        }
        catch(Exception e)
        {
            String message = "Could not write to rtlog.txt.";
            logger.error(message, e);
            throw new ExportFileException(message,e);

        }
    }

    /**
     * 
     *  @see oracle.retail.stores.exportfile.rtlog.RTLogOutputAdapterIfc#close()
     */
    public void close()
    throws ExportFileException
    {
        // Flush before close so buffered data reaches the file; the writer is closed even when
        // the flush fails.
        try
        {
            try
            {
                writer.flush();
            }
            finally
            {
                writer.close();
            }
        }
        catch(Exception e)
        {
            String message = "Could not close " + fileName;
            logger.error(message, e);
            throw new ExportFileException(message,e);
        }
    }

    /**
     * 
     *  @see oracle.retail.stores.exportfile.rtlog.RTLogOutputAdapterIfc#cleanupFailure()
     */
    public void cleanupFailure()
    {
        
        try
        {
            // Closing first releases the file handle, which on some platforms must happen before
            // delete can succeed.
            writer.close();
        }
        catch(Exception e)
        {
            String message = "Could not close rtlog.txt.";
            logger.error(message, e);
        }
        
        try
        {
            File file = new File (fileName);
            // Deleting the partially written file keeps an incomplete RTLOG out of the export
            // directory.
            file.delete();
        }
        catch(Exception e)
        {
            String message = "Could not delete  " + fileName;
            logger.error(message, e);
        }
    }

    /**
     * Builds the RTLOG file name from the store ID and the current time,
     * inside the export directory when one is set.
     */
    protected void buildFileName()
    throws ExportFileException
    {
        try
        {
            // The pattern gives a 14-digit timestamp to the second; for example, store 123 in
            // directory out yields out/RTLOG_123_ followed by those digits and .DAT.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date();

            // An empty directory name puts the file in the working directory; the name must be
            // set, since a null value fails here and is reported as a formatting error.
            if (exportDirectoryName.length() > 0)
            {
                fileName = exportDirectoryName + "/" + "RTLOG_" + storeID + "_" + format.format(date) + DAT;
            }
            else
            {
                fileName = "RTLOG_" + storeID + "_" + format.format(date) + DAT;
            }
        }
        catch(Exception e)
        {
            String message = "Could not format the RTLOG file name.";
            logger.error(message, e);
            throw new ExportFileException(message,e);
        }
    }

    public String getFileName()
    {
        return fileName;
    }

    public String getExportDirectoryName()
    {
        return exportDirectoryName;
    }

    public void setExportDirectoryName(String exportDirectoryName)
    {
        this.exportDirectoryName = exportDirectoryName;
    }

    public String getStoreID()
    {
        return storeID;
    }

    public void setStoreID(String storeID)
    {
        this.storeID = storeID;
    }

}
