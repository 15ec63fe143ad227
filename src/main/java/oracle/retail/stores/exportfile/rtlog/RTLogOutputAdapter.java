package oracle.retail.stores.exportfile.rtlog;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.retail.stores.exportfile.ExportFileException;

import org.apache.log4j.Logger;

/**
 * The default implementation of the transaction log output.
 * 
 */
public class RTLogOutputAdapter
implements RTLogOutputAdapterIfc
{
    /** the store ID **/
    protected String storeID = null;

    /** the name of the directory where the export file goes **/
    protected String exportDirectoryName = null;

    /** The name of the file itself **/
    protected String fileName = null;

    /** Constants */
    public static final String RTLOG       = "RTLOG_";
    /**
     * Joins the store ID to the timestamp in export file names; the encrypting adapter reuses
     * these constants.
     */
    public static final String UNDERBAR    = "_";
    public static final String DAT         = ".DAT";
	/**
	 * Fourteen digits sortable by time, e.g. 20240102030405; names repeat within the same second.
	 */
	public static final String FILE_DATE_FORMAT = "yyyyMMddHHmmss";
    /** Logger standard object **/
    protected static final Logger logger = Logger.getLogger(RTLogOutputAdapter.class);

    /**
     * The file writer
     */
    FileWriter writer = null;

    /**
     * default constructor
     */
    public RTLogOutputAdapter()
    {
    }

    /** 
     * Opens the transaction log export file.
     */
    public void open() throws ExportFileException
    {
        // Build the file name and open the file
        buildFileName();
        try
        {
            // FileWriter uses the platform default charset and overwrites any existing file of the
            // same name.
            writer = new FileWriter(fileName);
        }
        catch (Exception e)
        {
            String message = "Could not open " + fileName + ".";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
    }

    /**
     * Build the transaction log export file name.
     *  
     */
    protected void buildFileName() throws ExportFileException
    {
        try
        {
            SimpleDateFormat format = new SimpleDateFormat(FILE_DATE_FORMAT);
            Date date = new Date();
            // Unlike the encrypting adapter, the "/" is always added; a null directory gives a
            // name starting "null/" rather than an exception.
            fileName =
                exportDirectoryName
                    + "/"
                    + RTLOG
                    + storeID
                    + UNDERBAR
                    + format.format(date)
                    + DAT;
        }
        catch (Exception e)
        {
            String message = "Could not format the RTLOG file name.";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
    }

    /** 
     * Write an output buffer to a file.
     */
    public void write(String buffer, boolean lastWrite)
    throws ExportFileException
    {
        try
        {
        	// lastWrite is ignored; plain output needs no block framing.
        	writer.write(buffer);
        }
        catch (Exception e)
        {
            String message = "Could not write to " + fileName + ".";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
    }

    /** 
     * Write an output buffer to a file.
     */
    public void write(char[] cbuffer, boolean lastWrite) throws ExportFileException
    {
        try
        {
            writer.write(cbuffer);
        }
        catch (Exception e)
        {
            String message = "Could not write to " + fileName + ".";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
    }

    /** 
     * Close the file.
     */
    public void close() throws ExportFileException
    {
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
            // Cleared so a later getFileName returns null until the next open.
            fileName = null;
        }
        catch (Exception e)
        {
            // fileName is kept so that cleanupFailure can still delete the file.
            String message = "Could not close " + fileName + ".";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
    }

    /** 
     * Close and delete transaction log output file.
     * Normally called on IOException.
     */
    public void cleanupFailure()
    {
        try
        {
            // Close errors are only logged so that deletion below is still attempted.
            writer.close();
        }
        catch (Exception e)
        {
            String message = "Could not close " + fileName + ".";
            logger.error(message, e);
        }

        try
        {
            // After a successful close fileName is cleared, new File(null) throws and only the
            // delete error is logged.
            File file = new File(fileName);
            file.delete();
        }
        catch (Exception e)
        {
            String message = "Could not delete " + fileName + ".";
            logger.error(message, e);
        }
    }

    /**
     * @return Returns the exportDirectoryName.
     */
    public String getExportDirectoryName()
    {
        return exportDirectoryName;
    }

    /**
     * @param exportDirectoryName The exportDirectoryName to set.
     */
    public void setExportDirectoryName(String exportDirectoryName)
    {
        this.exportDirectoryName = exportDirectoryName;
    }

    /**
     * @return Returns the storeID.
     */
    public String getStoreID()
    {
        return storeID;
    }

    /**
     * @param storeID The storeID to set.
     */
    public void setStoreID(String storeID)
    {
        this.storeID = storeID;
    }


    /**
     * Gets the fileName.
     * @return String 
     */
    public String getFileName()
    {
        return fileName;
    }

}
