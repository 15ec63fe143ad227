package oracle.retail.stores.exportfile.simtlog;

import oracle.retail.stores.exportfile.formater.ContainedRecordsIfc;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;

/**
 * This class serves the same purpose as PlaceHolderRecordFormat to keep the
 * correct record number in the SIMTLog file.
 */
public class SIMTLogPlaceHolderRecordFormat implements RecordFormatIfc
{
    /**
     * Does nothing. Required but do not perform any function for this class.
     */
    public SIMTLogPlaceHolderRecordFormat()
    {
    }

    /**
     * Returns false, this is not an exportable record.
     * 
     * @return boolean false
     */
    public boolean isExportable()
    {
        // Content builders check this and skip the record, so placeholders only take up an index
        // and produce no output or counter increments.
        return false;
    }

    /**
     * Returns an empty string.
     * 
     * @return String formatted value
     */
    public String getFomattedValue()
    {
        // The method name is spelled as the interface declares it; renaming it here would stop it
        // implementing RecordFormatIfc.
        return ("");
    }

    /**
     * Required but does nothing.
     */
    public void setLength(String length) throws Exception
    {
    }

    /**
     * Required but does nothing.
     * 
     * @return int -1
     */
    public int getDecimalLength()
    {
        // The -1 results mean the value is not set. Callers must not use these numbers as lengths
        // or indexes for a placeholder.
        return (-1);
    }

    /**
     * Required but does nothing.
     */
    public void setDecimalLength(int decimalLength)
    {

    }

    /**
     * Required but does nothing.
     * 
     * @return int -1
     */
    public int getLength()
    {
        return (-1);
    }

    /**
     * Required but does nothing.
     */
    public void setLength(int length)
    {

    }

    /**
     * Required but does nothing.
     * 
     * @return String null
     */
    public String getName()
    {
        return null;
    }

    /**
     * Required but does nothing.
     */
    public void setName(String name)
    {

    }

    /**
     * Required but does nothing.
     * 
     * @return int -1
     */
    public int getType()
    {
        return (-1);
    }

    /**
     * Required but does nothing.
     */
    public void setType(String type)
    {

    }

    /**
     * Required but does nothing.
     */
    public void setType(int type)
    {

    }

    /**
     * Required but does nothing.
     * 
     * @return String null
     */
    public String getValue()
    {
        return null;
    }

    /**
     * Required but does nothing.
     */
    public void setValue(String value)
    {

    }

    /**
     * Required but does nothing.
     * 
     * @return int -1
     */
    public int getStartIndex()
    {
        return (-1);
    }

    /**
     * Required but does nothing.
     */
    public void setStartIndex(int startIndex)
    {

    }

    /**
     * Required but does nothing.
     * 
     * @return int -1
     */
    public int getRecordFormatIndex()
    {
        return (-1);
    }

    /**
     * Required but does nothing.
     */
    public void setRecordFormatIndex(int recordFormatIndex)
    {

    }

    /**
     * Returns null.
     * 
     * @return StringBuffer null
     */
    public StringBuffer getFormatedRecord()
    {
        // Callers that append formatted records must check isExportable first, or the null would
        // be appended as text.
        return null;
    }

    /**
     * Required but does nothing.
     */
    public void addField(FieldFormatIfc field)
    {

    }

    /**
     * Required but does nothing.
     * 
     * @return FieldFormatIfc null.
     */
    public FieldFormatIfc getFieldFormat(String formatName)
    {
        return null;
    }

    /**
     * Required but does nothing.
     * 
     * @return FieldFormatIfc null
     */
    public FieldFormatIfc getFieldFormat(int index)
    {
        return null;
    }

    /**
     * Returns null.
     * 
     * @return FieldFormatIfc[] null
     */
    public FieldFormatIfc[] getFieldFormats()
    {
        // Returns null, not an empty array, so callers that loop over the fields must check for
        // null.
        return null;
    }

    /**
     * Required but does nothing.
     * 
     * @return int 0
     */
    public int getRecordLength()
    {
        return (0);
    }

    /**
     * Required but does nothing.
     * 
     * @return int 0
     */
    public int getRecordFormatCatalogIndex()
    {
        // Returns 0, which is the same as FILE_HEADER, so the catalog index cannot tell a
        // placeholder from a file header; isExportable has to be checked first.
        return (0);
    }

    /**
     * Required but does nothing.
     */
    public void setRecordFormatCatalogIndex(int id)
    {
    }

    /**
     * Required but does nothing.
     */
    public void setContainedRecords(ContainedRecordsIfc containedRecords)
    {
    }

    /**
     * Required but does nothing.
     * 
     * @return ContainedRecordsIfc null
     */
    public ContainedRecordsIfc getContainedRecords()
    {
        return null;
    }

    /**
     * Required but does nothing.
     */
    public void makeDeepCopyOfTemplate(RecordFormatIfc rf)
    {
    }

    /**
     * Required but does nothing.
     */
    public void setExportable(boolean exportable)
    {
    }

    /**
     * Returns false, not voided for the place holder record.
     */
    public boolean isVoided()
    {
        return false;
    }

    /**
     * Required but does nothing.
     */
    public void setVoided(boolean voided)
    {
    }

    /**
     * @return always false for the place holder record.
     */
    public boolean isOrderItemPickupInStorePriceRecord()
    {
        return false;
    }

    /**
     * Required but does nothing.
     */
    public void setOrderItemPickupInStorePriceRecord(boolean orderItemPickupInStorePriceRecord)
    {
    }

    /**
     * @return always false for the place holder record.
     */
    public boolean isOrderItemPickupCancelledRecord()
    {
        return false;
    }

    /**
     * Required but does nothing.
     */
    public void setOrderItemPickupCancelledRecord(boolean orderItemPickupCancelledStatusRecord)
    {
    }

    /**
     * Returns a fresh placeholder, since it has no state to copy.
     */
    public Object clone()
    {
        return (new SIMTLogPlaceHolderRecordFormat());
    }

}
