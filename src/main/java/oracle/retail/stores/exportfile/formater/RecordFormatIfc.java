package oracle.retail.stores.exportfile.formater;

import oracle.retail.stores.exportfile.ExportFileException;

/**
 * The RecordFormatIfc is the base Ifc for RecordFormat Objects. It represents
 * all of the data contained in one formatted record in the export file. These 
 * being a File Header Record, Transaction Header Record, etc., depending on the
 * characteristics of the export file.
 */
public interface RecordFormatIfc
{
	/**
	 * This method returns a formatted record or records depending on the structure
	 * of the export file. 
	 * 
	 * @return a formatted record or records depending on the structure
	 * 			of the export file.
	 * @exception ExportFileException
	 */
	public StringBuffer getFormatedRecord() throws ExportFileException;

	/**
	 * This method adds the FieldFormatIfc object to the RecordFormatIfc.
	 * 
	 * @param field the FieldFormatIfc to be added
	 */
	public void addField(FieldFormatIfc field);

	/**
	 * This method returns the first instance of a FieldFormat object with the 
	 * indicate formatName.
	 * 
	 * @param formatName The name of the wanted FieldFormat
	 * @return The first instance of a FieldFormat object with the 
	 * 			indicate formatName
	 * @exception ExportFileException
	 */
	public FieldFormatIfc getFieldFormat(String formatName) throws ExportFileException;

	/**
	 * This method returns the FieldFormat object with the indicated index from
	 * the Fields List.
	 * 
	 * @param index The index of the wanted FieldFormat
	 * @return The  FieldFormat object with the indicated index from the Fields List
	 */
	public FieldFormatIfc getFieldFormat(int index);

	/**
	 * This method returns an array with all of the contained FieldFormats
	 * 
	 * @return an array with all of the contained FieldFormats
	 */
	public FieldFormatIfc[] getFieldFormats();

	/**
	 * This method returns the length of the sum of the lengths of the
	 * FieldFormatIfc objects added to this RecordFormatIfc.
	 * 
	 * @return The length in number of chararters
	 */
	public int getRecordLength();

	/**
	 * This method returns the name of this RecordFormatIfc.
	 * 
	 * @return The name of this RecordFormatIfc.
	 */
	public String getName();

	/**
	 * This method sets the name of this RecordFormatIfc.
	 * 
	 * @param name the name to be assigned to this RecordFormatIfc.
	 */
	public void setName(String name);

	/**
	 * This method returns the index of this RecordFormatIfc in the
	 * RecordFormatCatalogIfc object's List object.
	 * 
	 * @return The index of this RecordFormatIfc in the catalog's List object
	 */
	public int getRecordFormatCatalogIndex();

	
	/**
	 * This method sets the index of this RecordFormatIfc in the
	 * RecordFormatCatalogIfc object's List object.
	 * 
	 * @param index the index of this RecordFormatIfc in the
	 * 		  RecordFormatCatalogIfc object's List object.
	 */
	public void setRecordFormatCatalogIndex(int index);

	/**
	 * This method sets the object that contains the groups of contained 
	 * RecordFormatIfc objects.
	 * 
	 * @see RecordFormatIfc#setContainedRecords(ContainedRecordsIfc)
	 */
	public void setContainedRecords(ContainedRecordsIfc containedRecords);

	/**
	 * This method returns the object that contains the groups of contained 
	 * RecordFormatIfc objects.
	 * 
	 * @see RecordFormatIfc#getContainedRecords()
	 */
	public ContainedRecordsIfc getContainedRecords();

	/**
	 * This method returns whether this RecordFormatIfc was configured as an 
	 * exportable record or not.
	 * 
	 * @return whether this RecordFormatIfc was configured as an 
	 * 		  exportable record or not.
	 */
	public boolean isExportable();
	
	/**
	 * This method sets whether this RecordFormatIfc was configured as an 
	 * exportable record or not.
	 * 
	 * @param exportable whether this RecordFormatIfc was configured as an 
	 * 		  exportable record or not.
	 */
	public void setExportable(boolean exportable);

	/**
	 * This method returns whether this RecordFormatIfc is to be voided in the
	 * record file
	 * 
	 * @return whether this RecordFormatIfc is to be voided in the
	 * 		  record file
	 */
	public boolean isVoided();
	
	/**
	 * This method sets whether this RecordFormatIfc is to be voided in the
	 * record file
	 * 
	 * @param voided whether this RecordFormatIfc is to be voided in the
	 * 		  record file
	 */
	public void setVoided(boolean voided);
	
	/**
	 * This method indicates whether this object contains an in store price for
	 * order item
	 * 
	 * @return whether this object contains an in store price for order item
	 */
	public boolean isOrderItemPickupInStorePriceRecord();
	
	/**
	 * This method indicates the record is a in store price record used in Order
	 * Item for in store price
	 * 
	 * @param orderItemPickupInStorePriceRecord
	 */
	public void setOrderItemPickupInStorePriceRecord(boolean orderItemPickupInStorePriceRecord);
	/**
	 * This method indicates whether this object contains an cancelled pickup
	 * value for order item
	 * 
	 * @return whether this object contains a cancelled pickup value for order item
	 */
	public boolean isOrderItemPickupCancelledRecord();
	
	/**
	 * This method indicates the record is a pickup cancelled record for Order
	 * Item
	 * 
	 * @param orderItemPickupCancelledRecord
	 */
	public void setOrderItemPickupCancelledRecord(boolean orderItemPickupCancelledRecord);
	
	/**
	 * This method copies this RecordFormat's name, catalog index and deep
	 * copies of its fields to the passed in RecordFormatIfc.
	 * 
	 * @param format the RecordFormatIfc to have the deep copy added to
	 */
	public void makeDeepCopyOfTemplate(RecordFormatIfc format);
	
	/**
	 * Produces and object duplicate
	 * 
	 * @return The cloned object
	 */
	public Object clone();
}
