package oracle.retail.stores.exportfile.simtlog;

import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.rtlog.RTLogOutputAdapter;

/**
 * Output adapter for the SIM transaction log
 */
public class SIMTLogOutputAdapter extends RTLogOutputAdapter
{
    /** file name prefix */
    public static final String SIMTLOG = "SIMTLOG_";

    /**
     * Builds the file name for the SIM transaction log
     * 
     * @throws ExportFileException when unable to retrieve a necessary value or
     *            formatting fails
     */
    protected void buildFileName() throws ExportFileException
    {
        try
        {
            // A new SimpleDateFormat is created on each call because the class is not thread safe.
            // Seconds resolution means two files built in the same second for one store get the
            // same name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date();

            // Now construct the file name
            fileName = exportDirectoryName + "/" + SIMTLOG + storeID + "_" + sdf.format(date) + ".DAT";

        }
        catch (Exception e)
        {
            // The message says RTLOG even though this builds the SIMTLOG name.
            String message = "Could not format the RTLOG file name.";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
    }
}
