package oracle.retail.stores.exportfile.simtlog;

import java.util.Collection;
import java.util.Iterator;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.MappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogItemContainedRecordsIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatContentBuilder;

import org.apache.log4j.Logger;

/**
 * The record format content builder implementation for the SIMTLog. Extends the
 * parent class RTLogRecordFormatContentBuilder
 */
public class SIMTLogRecordFormatContentBuilder extends RTLogRecordFormatContentBuilder implements
        SIMTLogRecordFormatConstantsIfc
{

    // Store utility objects
    /** generic log target */
    protected static final Logger logger = Logger.getLogger(SIMTLogRecordFormatContentBuilder.class);

    /**
     * Counts the transactions exported by this builder, each at its transaction tail, so a
     * transaction refused while it is built is not counted; it is never reset, so a reused
     * builder keeps counting.
     */
    protected int tranCounter = 0;
    
    /** Creates the builder with an empty content buffer. */
    public SIMTLogRecordFormatContentBuilder()
    {
        rtlog = new StringBuffer();
    }

    /**
     * Adds the file header data to the rtlog file
     * 
     * @param results Mapping Result instance containing the file header record
     * @param version not used by rtlog
     * @param batchID not used by rtlog
     */
    public void addFileHeaderToContent(MappingResultIfc results, String version, String batchID)
            throws ExportFileException
    {

        RecordFormatIfc rf = ((RTLogMappingResultIfc) results).getFileHeader();

        // A missing file header is taken to mean no transactions were mapped, and the whole export
        // stops.
        if (rf == null)
        {
            String message = "No transaction was found in the database.  "
                    + "Make sure the  the list transaction keys passed into "
                    + "the file generator are valid.";
            logger.error(message);
            throw new ExportFileException(message);
        }
        

        addFileRecordToContent(rf, FILE_HEADER);
    }

    /**
     * Adds transaction data to the new rtlog file
     * 
     * @param results MappingResultIfc containing Transaction information
     */
    public void addTransactionToContent(MappingResultIfc results) throws ExportFileException
    {
        // Reset for each transaction so that the tender state from the previous transaction does
        // not carry over.
        tenderExported = false;
        RTLogMappingResultIfc simlogResults = (RTLogMappingResultIfc) results;
        // grab the transactionHeader off the results to record the line count
        // (record count)
        RecordFormatIfc thRecordFormat = simlogResults.getTransactionHeader();
        // The header must go through setCountsAndDate before its record is formatted, so that the
        // counters written into its fields are current.
        setCountsAndDate(thRecordFormat, thRecordFormat.getRecordFormatCatalogIndex());
        rtlog.append(thRecordFormat.getFormatedRecord());

        // Add the items to the File Content
        Collection<RecordFormatIfc> itemRecords = simlogResults.getItemRecords();
        addListToContent(itemRecords.iterator());
        // Add transaction fees of each transaction
        addTransactionFeeToContent(thRecordFormat);

        // Shipping records follow items and fees; placeholder gaps in this list are skipped by
        // addListToContent.
        addListToContent(simlogResults.getTransactionShippingRecords().iterator());
        
        // add the transactionTail to the file content to correctly close the
        // transaction
        RecordFormatIfc tRrecordFormat = simlogResults.getTransactionTail();
        // The tail has to be counted last: it writes the transaction record counter and saves the
        // permanent totals used by the next header and by the file tail.
        setCountsAndDate(tRrecordFormat, tRrecordFormat.getRecordFormatCatalogIndex());
        rtlog.append(tRrecordFormat.getFormatedRecord());
        addTotalsListToContent(thRecordFormat);
    }

    protected void addListToContent(Iterator<RecordFormatIfc> records) throws ExportFileException
    {
        while (records.hasNext())
        {
            // process each record...add them to the content, and update any fields necessary
            RecordFormatIfc recordFormat = records.next();
            
            /**
             * check if the RF is exportable before we try to set the record
             * counters for it
             */
            if (recordFormat.isExportable())
            {
               /** add the record to the rtlog file content */
               setCountsAndDate(recordFormat, recordFormat.getRecordFormatCatalogIndex());
                rtlog.append(recordFormat.getFormatedRecord());

                // If we encounter an item with restocking fee record, add the restocking fee record.
                if ((recordFormat.getRecordFormatCatalogIndex() == TRANSACTION_ITEM)
                        && (recordFormat.getContainedRecords() != null))
                {
                    // The cast assumes item records always carry RTLog item contained records.
                    RTLogItemContainedRecordsIfc containedRecords = (RTLogItemContainedRecordsIfc) recordFormat.getContainedRecords();
                
                    if (containedRecords.getRestockingFeeRecord() != null)
                    {
                        setCountsAndDate(containedRecords.getRestockingFeeRecord(), containedRecords.getRestockingFeeRecord().getRecordFormatCatalogIndex());
                        rtlog.append(containedRecords.getRestockingFeeRecord().getFormatedRecord());
                    }
                }
            }
        }
    }

    /**
     * Updates the content string with the data from the File Tail record
     * 
     * @param results MappingResultsIfc containg the File Tail record
     * @throws ExportFileException
     */
    public void addFileTailToContent(MappingResultIfc results) throws ExportFileException
    {
        RecordFormatIfc ftRecordFormat = ((RTLogMappingResultIfc) results).getFileTail();

        addFileRecordToContent(ftRecordFormat, FILE_TAIL);
    }

    /**
     * Sets the counters and date values
     * 
     * @param recordFormat the RecordFormatIfc that this set of fields is
     *            associated with
     * @param formatIndex the RecordFormatCatalog index of this RecordFormatIfc
     *            (which is what is required to set the field values correctly
     */
    protected void setCountsAndDate(RecordFormatIfc recordFormat, int formatIndex)
    {
        /**
         * so the logic for this goes as follows...the 1st thing to do with a
         * record is to make sure it is exportable. if it is, then update the
         * line identifier and the file & transaction record counts because
         * these have to be unique for each record...even if you're doing a file
         * of mulitiple transactions
         */
        if (recordFormat.isExportable())
        {
            // Each exportable record first increments all three counters; the cases below then
            // adjust them by record type.
            fileLineIdentifier++;
            fileRecordCounter++;
            transactionRecordCounter++;
            FieldFormatIfc fFormat;

            switch (formatIndex)
            {
            case FILE_HEADER:
                // the file header is just the first part of the
                // fileRecordCounter...not permanent yet.
                // At this point, transactionRecordCounter is going to be junk
                fileRecordCounter--;
                transactionRecordCounter--;
                break;
            case TRANSACTION_HEADER:
                // we're into a new transaction, so make sure the fileRecord
                // counter picks up where the cummulative one left off. The
                // other counters are fine where they are.
                fileRecordCounter = permanentFileRecordCounter + 1;
                // The header is counted as 0, so the first item is transaction record 1.
                transactionRecordCounter=0;
                break;
            case TRANSACTION_ITEM:
                // we need the fileLineIdentifier to pick up where the
                // cummlative one left off. The other two should be fine
                // where they are
                fileLineIdentifier = permanentFileLineIdentifier + 1;
                break;
            case TRANSACTION_TAIL:
                // the tail does not count itself in the transactionRecordCounter
                transactionRecordCounter--;
                try
                {
                    fFormat = recordFormat.getFieldFormat(SIMTLogRecordFormatConstantsIfc.TRANSACTION_RECORD_COUNTER_FIELD);
                    fFormat.setValue(Integer.toString(transactionRecordCounter));
                }
                catch (ExportFileException efe)
                {
                    // counter field is left unset
                }
                // this is now the last transaction, the fileRecordCounter,
                // fileLineIdentifier, & transactionRecordCounter are correct
                // but the file tail comes after this one and needs the total
                // file counters
                permanentFileRecordCounter = fileRecordCounter;
                // These saved totals are the baseline for the next transaction and for the file
                // tail.
                permanentFileLineIdentifier = fileLineIdentifier;
                // the transaction is built to its end, so it is counted
                tranCounter++;
                break;
            case FILE_TAIL:
                // the file tail needs to have all the file record changes as
                // well as the correct file total number of transactions value
                // in the record counter field. So set the counter then use the
                // permanent ones
                fileRecordCounter--;
                try
                {
                    fFormat = recordFormat.getFieldFormat(SIMTLogRecordFormatConstantsIfc.FILE_RECORD_COUNTER_FIELD);
                    // Every transaction built to its tail has already been counted, so this is the
                    // number of transactions in the file.
                    fFormat.setValue(Integer.toString(tranCounter));
                }
                catch (ExportFileException efe)
                {
                    // counter field is left unset
                }
                // The file tail gets the position right after the last transaction tail, whatever
                // happened to the counters in between.
                fileRecordCounter = permanentFileRecordCounter + 1;
                fileLineIdentifier = permanentFileLineIdentifier + 1;
                break;
            default:
            }
        }
    }
}
