package oracle.retail.stores.exportfile.rtlog;

import oracle.retail.stores.exportfile.formater.ContainedRecordsIfc;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;

/**
 * Place holder class to be used when RecordFormat is not required.
 * 
 */
public class RTLogPlaceHolderRecordFormat
implements RecordFormatIfc
{
    /**
     * constructor
     */
    public RTLogPlaceHolderRecordFormat()
    {
        // Stands in wherever a record format is required but none should be written; every getter
        // returns a neutral value.
        super();
    }

    //---------------------------------------------------------------------
    /**
     A place holder Record Format is never exportable.
     @return false
     */
    //---------------------------------------------------------------------
    public boolean isExportable()
    {
        // Returns false so exporters skip this record.
        return false;
    }

    //---------------------------------------------------------------------
    /**
     Gets formatted data.
     @return String representing formatted data.
     */
    //---------------------------------------------------------------------
    public String getFomattedValue()
    {
        // Empty string rather than null, so callers can append it safely.
        return "";
    }

    public void setLength(String length) throws Exception
    {
        //nothing done in this version
    }

    /**
     * @return decimalLength
     */
    public int getDecimalLength()
    {
        // -1 marks "no value" for this and the other int getters below, except the record length
        // and catalog index, which are 0.
        return -1;
    }

    /**
     * @param decimalLength
     */
    public void setDecimalLength(int decimalLength)
    {
        //nothing done in this version
    }

    /**
     * @return length
     */
    public int getLength()
    {
        return -1;
    }

    /**
     * @param length
     */
    public void setLength(int length)
    {
        //nothing done in this version
    }

    public String getName()
    {
        // Callers that read a name, value, format or field list from this object must allow for
        // null.
        return null;
    }

    public void setName(String name)
    {
    }

    public int getType()
    {
        return -1;
    }

    public void setType(String type)
    {
    }

    public void setType(int type)
    {
    }

    public String getValue()
    {
        return null;
    }

    public void setValue(String value)
    {
    }

    public int getStartIndex()
    {
        return -1;
    }

    public void setStartIndex(int startIndex)
    {
        //nothing done in this version
    }

    public int getRecordFormatIndex()
    {
        return -1;
    }

    public void setRecordFormatIndex(int recordFormatIndex)
    {
        //nothing done in this version
    }

    /**
     * returns the formated record
     * @return StringBuffer
     */
    public StringBuffer getFormatedRecord()
    {
        // Returns null rather than an empty buffer; callers should check isExportable first.
        return null;
    }

    public void addField(FieldFormatIfc field)
    {
        //nothing done in this version
    }

    /**
     * returns the field format
     * @return FieldFormatIfc
     */
    public FieldFormatIfc getFieldFormat(String formatName)
    {
        return null;
    }

    /**
     * returns the field format
     * @return FieldFormatIfc
     */
    public FieldFormatIfc getFieldFormat(int index)
    {
        return null;
    }

    /**
     * @return Returns the fields array.
     */
    public FieldFormatIfc[] getFieldFormats()
    {
        return null;
    }

    /**
     * returns the record length
     * @return int 
     */
    public int getRecordLength()
    {
        // Zero length, so this record adds nothing to any size calculation.
        return 0;
    }

    /**
     * @return recordFormatCatalogIndex
     */
    public int getRecordFormatCatalogIndex()
    {
        return 0;
    }

    /**
     * @param recordFormatCatalogIndex
     */
    public void setRecordFormatCatalogIndex(int recordFormatCatalogIndex)
    {
        //nothing done in this version
    }

    /**
     * @param ContainedRecords The containedRecords to set.
     */
    public void setContainedRecords(ContainedRecordsIfc ContainedRecords)
    {
        //nothing done in this version
    }

    /**
     * @return Returns the containedRecords collection.
     */
    public ContainedRecordsIfc getContainedRecords()
    {
        return null;
    }

    /**
     * Copy field information from the specified RecordFormat object.
     * @param format record format object
     */
    public void makeDeepCopyOfTemplate(RecordFormatIfc format)
    {
        //nothing done in this version
    }

    /**
     * Sets whether the Record Format is exportable.
     * @param exportable whether or not the Record Format is exportable
     */
    public void setExportable(boolean exportable)
    {
        //nothing done in this version
    }

    /**
     * @return Returns the voided.
     */
    public boolean isVoided()
    {
        return false;
    }
    /**
     * @param voided The voided to set.
     */
    public void setVoided(boolean voided)
    {
        //nothing done in this version
    }

    /**
     * Clone an object.
     * @return Object
     */
    public Object clone()
    {
        // A fresh instance is as good as a copy because the class holds no state.
        return new RTLogPlaceHolderRecordFormat();
    }

    /**
     * @return <tt>false</tt>; a place holder is never an order item pickup in store price record.
     */
    public boolean isOrderItemPickupInStorePriceRecord()
    {
        return false;
    }

    /**
     * Sets whether this record format is an order item pickup in store price record.
     * 
     * @param addOrderInitRecord
     */
    public void setOrderItemPickupInStorePriceRecord(boolean addOrderInitRecord)
    {
        //nothing done in this version
    }

    /**
     * @return <tt>false</tt>; a place holder is never an order item pickup cancelled record.
     */
    public boolean isOrderItemPickupCancelledRecord()
    {
        return false;
    }

    /**
     * Sets whether this record format is an order item pickup cancelled record.
     * 
     * @param addOrderInitRecord
     */
    public void setOrderItemPickupCancelledRecord(boolean addOrderInitRecord)
    {
        //nothing done in this version
    }
}
