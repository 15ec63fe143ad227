/*
 * Holds the records that mapping one transaction produces for the RTLog, for the content builder
 * to read back in layout order. The single file and transaction records sit in plain fields, tax
 * records in a map by key, and items and tenders in a list indexed by line. Both indexed lists
 * grow through addRecord, which fills any gap before a line with place holder records so that a
 * record's list position always matches its line. initialize empties everything and sets both
 * flags back to true before a new transaction is mapped.
 */
package oracle.retail.stores.exportfile.rtlog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;

/**
 * The records of one transaction mapped for the RTLog.
 */
public class RTLogMappingResult implements RTLogMappingResultIfc
{
    protected RecordFormatIfc fileHeader = null;
    protected RecordFormatIfc fileTail = null;
    protected RecordFormatIfc transactionHeader = null;
    protected RecordFormatIfc transactionTail = null;
    /**
     * Set only through setOtherTransactionTender; it stays null unless a mapper sets it.
     */
    protected RecordFormatIfc otherTransactionTender = null;

    /**
     * Items and tenders, indexed by the 0-based line item number.
     */
    protected List<RecordFormatIfc> transactionRecords = new ArrayList<RecordFormatIfc>();

    /**
     * Shipping records, indexed by the 1-based shipping label count less one.
     */
    protected List<RecordFormatIfc> transactionShippingRecords = new ArrayList<RecordFormatIfc>();

    /**
     * Keyed by a caller-chosen string; the RTLog content builder looks up the TOTTAX_AUTORITY key.
     */
    protected HashMap<String, RecordFormatIfc> taxRecords = new HashMap<String, RecordFormatIfc>();

    /**
     * Both flags start true and initialize sets them back to true, so a transaction is exportable
     * with items and taxes unless a mapper clears a flag.
     */
    protected boolean transactionExportable = true;
    protected boolean transactionSupportsItemAndTax = true;

    /**
     * Starts the result empty for the mapping of a new transaction.
     * 
     * @see oracle.retail.stores.exportfile.mapper.MappingResultIfc#initialize(oracle.retail.stores.exportfile.mapper.EntityMapperIfc)
     */
    public void initialize(EntityMapperIfc entityMapper) throws ExportFileException
    {
        // Every field is reset here; without this, records and flags from the previous transaction
        // would show up in the next one mapped into the same object.
        fileHeader = null;
        fileTail = null;
        transactionHeader = null;
        transactionTail = null;
        otherTransactionTender = null;
        transactionRecords.clear();
        transactionShippingRecords.clear();
        taxRecords.clear();
        transactionExportable = true;
        transactionSupportsItemAndTax = true;
    }

    public void addTransactionRecord(RecordFormatIfc transactionRecord, int line)
    {
        addRecord(transactionRecords, transactionRecord, line);
    }

    public RecordFormatIfc getTransactionRecord(int line)
    {
        // Lines past the end give null; a line inside a filled gap returns the place holder at
        // that position.
        return (line < transactionRecords.size()) ? transactionRecords.get(line) : null;
    }

    public Collection<RecordFormatIfc> getTransactionRecords()
    {
        // Returns the live list, place holders included, so changes made through it change this
        // result.
        return transactionRecords;
    }

    public Collection<RecordFormatIfc> getItemRecords()
    {
        // A new list is built on each call, keeping list order and only the records whose catalog
        // index is TRANSACTION_ITEM; tenders in the same list are left out.
        ArrayList<RecordFormatIfc> items = new ArrayList<RecordFormatIfc>();
        for (RecordFormatIfc record : transactionRecords)
        {
            if (record.getRecordFormatCatalogIndex() == RTLogRecordFormatConstantsIfc.TRANSACTION_ITEM)
            {
                items.add(record);
            }
        }
        return items;
    }

    public void addTransactionShippingRecord(RecordFormatIfc transactionShippingRecord, int line)
    {
        addRecord(transactionShippingRecords, transactionShippingRecord, line - 1);
    }

    public RecordFormatIfc getTransactionShippingRecord(int line)
    {
        return (line > 0 && line <= transactionShippingRecords.size()) ? transactionShippingRecords.get(line - 1) : null;
    }

    public Collection<RecordFormatIfc> getTransactionShippingRecords()
    {
        return transactionShippingRecords;
    }

    /**
     * Appends at the list's size, replaces below it, and above it fills the gap
     * with place holders before appending.
     */
    protected void addRecord(List<RecordFormatIfc> records, RecordFormatIfc record, int index)
    {
        // Worked cases: with 2 records, index 1 replaces the record there, including a place
        // holder; index 2 appends; index 5 adds place holders at 2, 3 and 4, then appends at 5.
        if (index < records.size())
        {
            records.set(index, record);
            return;
        }
        while (records.size() < index)
        {
            records.add(new RTLogPlaceHolderRecordFormat());
        }
        records.add(record);
    }

    public RecordFormatIfc getTaxRecord(String key)
    {
        // Null when nothing was added under the key.
        return taxRecords.get(key);
    }

    public void addTaxRecord(String key, RecordFormatIfc taxRecord)
    {
        // A second record under the same key replaces the first.
        taxRecords.put(key, taxRecord);
    }

    public RecordFormatIfc getFileHeader()
    {
        return fileHeader;
    }

    public void setFileHeader(RecordFormatIfc fileHeader)
    {
        this.fileHeader = fileHeader;
    }

    public RecordFormatIfc getFileTail()
    {
        return fileTail;
    }

    public void setFileTail(RecordFormatIfc fileTail)
    {
        this.fileTail = fileTail;
    }

    public RecordFormatIfc getTransactionHeader()
    {
        return transactionHeader;
    }

    public void setTransactionHeader(RecordFormatIfc transactionHeader)
    {
        this.transactionHeader = transactionHeader;
    }

    public RecordFormatIfc getTransactionTail()
    {
        return transactionTail;
    }

    public void setTransactionTail(RecordFormatIfc transactionTail)
    {
        this.transactionTail = transactionTail;
    }

    public RecordFormatIfc getOtherTransactionTender()
    {
        return otherTransactionTender;
    }

    public void setOtherTransactionTender(RecordFormatIfc otherTransactionTender)
    {
        this.otherTransactionTender = otherTransactionTender;
    }

    public boolean isTransactionExportable()
    {
        return transactionExportable;
    }

    public void setTransactionExportable(boolean transactionExportable)
    {
        this.transactionExportable = transactionExportable;
    }

    public boolean isTransactionSupportsItemAndTax()
    {
        return transactionSupportsItemAndTax;
    }

    public void setTransactionSupportsItemAndTax(boolean transactionSupportsItemAndTax)
    {
        this.transactionSupportsItemAndTax = transactionSupportsItemAndTax;
    }
}
