package oracle.retail.stores.exportfile.simtlog;

import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.rtlog.RTLogClearTextOutputAdapter;

/**
 * The SIMTLogClearTextOutputAdapter class extends the clear text output adapter
 * with file name builder implementation that adheres to the required naming
 * scheme.
 */
public class SIMTLogClearTextOutputAdapter extends RTLogClearTextOutputAdapter
{
    /**
     * Builds a file name of the format SIMTLOG_store#_YYYYMMDDHHMMSS.DAT where
     * store# is the store ID, YYYY is the four-digit year of the run date, MM
     * is the two-digit month, DD is the two-digit date, HH is the two-digit
     * hour, MM is the two-digit minute and SS is the two-digit second.
     * <p>
     * 
     * @see oracle.retail.stores.exportfile.rtlog.RTLogClearTextOutputAdapter#buildFileName()
     */
    @Override
    protected void buildFileName() throws ExportFileException
    {
        try
        {
            // A new formatter is created on each call, since SimpleDateFormat is not thread-safe.
            // A run at 14:05:09 on day 3 of month 7 of year 2024 formats as 20240703140509.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Date now = new Date();
            
            // An empty directory name writes the file relative to the working directory instead of
            // producing a leading "/".
            if (exportDirectoryName.length() > 0)
            {
                // Because the time is only to the second, two builds within the same second for
                // the same store give the same name.
                fileName = exportDirectoryName + "/" + "SIMTLOG_" + storeID
                        + "_" + formatter.format(now) + ".DAT";
            }
            else
            {
                fileName = "SIMTLOG_" + storeID + "_" + formatter.format(now)
                        + ".DAT";
            }
        }
        catch(Exception e)
        {
            String message = "Could not format the RTLOG file name.";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
    }
}
