package oracle.retail.stores.exportfile.formater;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.retail.stores.common.utility.Util;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.MappingObjectFactoryContainer;

import org.apache.log4j.Logger;

/**
 *  The RecordFormat class represents an object that contains zero to many FieldFormatIfc
 *  objects. It is responsible for formatting the data in the FieldFormatIfc
 *  objects and building one formatted output record.
 */
public class RecordFormat implements RecordFormatIfc
{
	/**
	 * Attribute for Logger
	 */
	protected static final Logger logger = Logger.getLogger(RecordFormat.class);

	/**
	 * constant for a line feed string
	 */
	protected static final String LINE_FEED = "\n";

	/**
	 * Map of the FieldFormatIfc objects keyed by name to make referencing an
	 * object easy
	 */
	protected HashMap<String, FieldFormatIfc> fieldsMap = null;

	/**
	 * List of the FieldFormatIfc objects
	 */
	protected ArrayList<FieldFormatIfc> fieldsList = null;

	/**
	 * Name of this RecordFormat object
	 */
	protected String name = null;

	/**
	 * the accumulated length of all FieldFormatIfc objects contained in this
	 * record
	 */
	protected int recordLength = 0;

	/**
	 * The groups of RecordFormatIfcs contained by this RecordFormat
	 */
	protected ContainedRecordsIfc containedRecords = null;

	/**
	 * The index of this object in the containing List object in the
	 * RecordFormatCatalogIfc
	 */
	protected int recordFormatCatalogIndex = -1;

	/**
	 * An indicator of whether to export this record to the file.
	 */
	protected boolean exportable = true;

	/**
	 * An indicator of whether this RecordFormat should be voided on the record
	 * above
	 */
	protected boolean voided = false;

	/**
	 * Indicates the record is a pickup cancelled record used in Order Item for
	 * in store price
	 */
	protected boolean orderItemPickupCancelledRecord = false;

	/**
	 * Indicates the record is a in store price record used in Order Item for
	 * in store price
	 */
	protected boolean orderItemPickupInStorePriceRecord = false;

	/**
	 * Constructor
	 */
	public RecordFormat()
	{
		fieldsMap = new HashMap<String, FieldFormatIfc>();
		fieldsList = new ArrayList<FieldFormatIfc>();
	}

	/**
	 * This method iterates through the contained FieldFormatIfc objects and
	 * calls their getFormatedValue() methods, appending the returned
	 * StringBuffer objects to a working StringBuffer. After the iterations a
	 * line feed is appended and the working StringBuffer returned.
	 * 
	 * @return StringBuffer containing the formatted output record
	 * @exception ExportFileException
	 * @see RecordFormatIfc#getFormatedRecord()
	 */
	@Override
	public StringBuffer getFormatedRecord() throws ExportFileException
	{
		// allocate a working StringBuffer object with the initial maximum
		// capacity required
		StringBuffer record = new StringBuffer(recordLength + LINE_FEED.length());

		// A non-exportable record yields an empty buffer with no line feed, so callers can append
		// it without adding a blank line.
		if (exportable)
		{
			// iterate through the formatList and build the formatted record
			FieldFormatIfc[] orderedFields = getFieldFormats();
			// Fields are written in the order they were added, which matches the start indexes
			// assigned in addField.
			for (int i = 0; i < orderedFields.length; i++)
			{
				// Each field supplies its own padded value; the record buffer was sized from
				// recordLength, so oversized values only grow the buffer.
				StringBuffer buffer = orderedFields[i].getFomattedValue();
				record.append(buffer);
				// The field buffer is emptied after copying so that the field can be reused for
				// the next record without stale content.
				Util.flushStringBuffer(buffer); // the field buffer is flushed
												// once appended
			}

			// add the line feed to the record
			record.append(LINE_FEED);
		}

		// For an exportable record with fields of lengths 5 and 3 plus decimal length 2, the
		// result holds 10 characters and a line feed.
		return record;
	}

	/**
	 * This method adds a Field Format object to this Record Format.
	 * 
	 * @param field
	 *            FieldFormatIfc to be added
	 * @see RecordFormatIfc#addField(FieldFormatIfc)
	 */
	@Override
	public void addField(FieldFormatIfc field)
	{
		// set the Field's index in the list
		field.setRecordFormatIndex(fieldsList.size());
		// set the Field's start index in the record
		field.setStartIndex(recordLength);
		// add the Field to the list at the set index
		fieldsList.add(field);
		// add the Field to the hash map keyed on the Field name
		fieldsMap.put(field.getName(), field);

		// increment the record length by the length of the Field
		recordLength += field.getLength() + field.getDecimalLength();

	}

	/**
	 * This method returns the FieldFormatIfc object with the formatName.
	 * 
	 * @param formatName
	 *            The format name assigned to the wanted object
	 * @return The FieldFormatIfc object with the formatName
	 * @exception ExportFileException
	 * @see RecordFormatIfc#getFieldFormat(String)
	 */
	@Override
	public FieldFormatIfc getFieldFormat(String formatName) throws ExportFileException
	{
		// containsKey is checked first so that an unknown name raises an exception rather than
		// returning null to the mapper.
		if (fieldsMap.containsKey(formatName))
		{
			return fieldsMap.get(formatName);
		}

		// The message names both the record and the field because a missing name usually means the
		// mapping and record format configuration disagree.
		String message = "The RecordFormat object " + name
				+ " does not contian a field with the format name " + formatName + "." + Util.EOL
				+ "      Please check the Mapping and Record Format Configuration files.";
		logger.error(message);

		throw new ExportFileException(message);
	}

	/**
	 * This method returns the FieldFormatIfc object with the indicated index.
	 * 
	 * @param index
	 *            the index of the FieldFormatIfc wanted
	 * @return The requested FieldFormatIfc
	 * @see RecordFormatIfc#getFieldFormat(int)
	 */
	@Override
	public FieldFormatIfc getFieldFormat(int index)
	{
		// An out-of-range index throws IndexOutOfBoundsException from the list; no null is
		// returned here, unlike RecordFormatCatalog.getFormat(int).
		return fieldsList.get(index);
	}

	/**
	 * This method returns an array with every FieldFormatIfc contained here.
	 */
	@Override
	public FieldFormatIfc[] getFieldFormats()
	{
		// The array is created as FieldFormat, so toArray throws ArrayStoreException if any added
		// field is a FieldFormatIfc that is not a FieldFormat.
		FieldFormatIfc[] array = new FieldFormat[fieldsList.size()];
		fieldsList.toArray(array);

		return array;
	}

	/**
	 * This method returns the length of the record this RecordFormat
	 * represents.
	 * 
	 * @return The length of the represented record in number of characters.
	 * @see RecordFormatIfc#getRecordLength()
	 */
	@Override
	public int getRecordLength()
	{
		return recordLength;
	}

	/**
	 * This method returns the name of this RecordFormat
	 * 
	 * @return The name of this RecordFormat
	 * @see RecordFormatIfc#getName()
	 */
	@Override
	public String getName()
	{
		return name;
	}

	/**
	 * This method sets the name for this Record Format
	 * 
	 * @param name
	 *            The name to be assigned to this Record Format
	 * @see RecordFormatIfc#setName(String)
	 */
	@Override
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * This method returns the index of this RecordFormatIfc in the
	 * RecordFormatCatalogIfc object's List object.
	 * 
	 * @return int The index of this RecordFormatIfc in the
	 *         RecordFormatCatalogIfc object's List object.
	 * @see RecordFormatIfc#getRecordFormatCatalogIndex()
	 */
	@Override
	public int getRecordFormatCatalogIndex()
	{
		return recordFormatCatalogIndex;
	}

	/**
	 * This method sets the index of this RecordFormatIfc.
	 * 
	 * @param recordFormatCatalogIndex
	 *            The index of this RecordFormatIfc in the
	 *            RecordFormatCatalogIfc object's List object.
	 * @see RecordFormatIfc#setRecordFormatCatalogIndex(int)
	 */
	@Override
	public void setRecordFormatCatalogIndex(int recordFormatCatalogIndex)
	{
		this.recordFormatCatalogIndex = recordFormatCatalogIndex;
	}

	/**
	 * This method copies the name and catalog index of this RecordFormat to
	 * the passed in RecordFormatIfc and adds a deep copy of each contained
	 * FieldFormatIfc to it.
	 * 
	 * @param format
	 *            the RecordFormatIfc to have the deep copy added to
	 * @see RecordFormatIfc#makeDeepCopyOfTemplate(RecordFormatIfc)
	 */
	@Override
	public void makeDeepCopyOfTemplate(RecordFormatIfc format)
	{
		// Only the name and catalog index are copied; exportable, voided and the order item flags
		// on the target keep their current values.
		format.setName(getName());
		format.setRecordFormatCatalogIndex(getRecordFormatCatalogIndex());

		for (int i = 0; i < fieldsList.size(); i++)
		{
			// get the template
			FieldFormatIfc template = fieldsList.get(i);
			// Each copy gets a new field from the configured format factory so that the copy's
			// subclass matches the rest of the export setup.
			FieldFormatIfc workingField = MappingObjectFactoryContainer.getInstance().getFormatObjectFactory()
					.getFieldFormatInstance();

			template.makeDeepCopyOfTemplate(workingField);
			// addField recomputes start indexes and recordLength on the target, so the target
			// should be empty before this call or offsets will follow its existing fields.
			format.addField(workingField);
		}
	}

	/**
	 * This method sets the object that contains the contained RecordFormatCatalogIfc
	 * objects.
	 * 
	 * @param containedRecords
	 * @see RecordFormatIfc#setContainedRecords(ContainedRecordsIfc)
	 */
	@Override
	public void setContainedRecords(ContainedRecordsIfc containedRecords)
	{
		this.containedRecords = containedRecords;
	}

	/**
	 * This method returns the object that contains the contained
	 * RecordFormatCatalogIfc objects.
	 * 
	 * @return the object that contains the contained RecordFormatCatalogIfc
	 *         objects.
	 * @see RecordFormatIfc#getContainedRecords()
	 */
	@Override
	public ContainedRecordsIfc getContainedRecords()
	{
		return containedRecords;
	}

	/**
	 * This method returns whether this object should be exported to the file.
	 * 
	 * @return whether this object should be exported to the file.
	 * @see RecordFormatIfc#isExportable()
	 */
	@Override
	public boolean isExportable()
	{
		return exportable;
	}

	/**
	 * This method sets whether this object should be exported to the file.
	 * 
	 * @param exportable
	 *            whether this object should be exported to the file.
	 * @see RecordFormatIfc#setExportable(boolean)
	 */
	@Override
	public void setExportable(boolean exportable)
	{
		this.exportable = exportable;
	}

	/**
	 * This method indicates whether this object should be voided on the record
	 * above
	 * 
	 * @return whether this object should be voided on the record above
	 * @see RecordFormatIfc#isVoided()
	 */
	@Override
	public boolean isVoided()
	{
		return voided;
	}

	/**
	 * This method sets whether this object should be voided on the record above
	 * 
	 * @param voided
	 *            whether this object should be voided on the record above
	 * @see RecordFormatIfc#setVoided(boolean)
	 */
	@Override
	public void setVoided(boolean voided)
	{
		this.voided = voided;
	}

	/**
	 * This method indicates whether this object contains an in store price for
	 * order item
	 * 
	 * @return whether this object contains an in store price for order item
	 * @see RecordFormatIfc#isOrderItemPickupInStorePriceRecord()
	 */
	@Override
	public boolean isOrderItemPickupInStorePriceRecord()
	{
		return orderItemPickupInStorePriceRecord;
	}

	/**
	 * This method indicates the record is a in store price record used in Order
	 * Item for in store price
	 * 
	 * @param orderItemPickupInStorePriceRecord
	 * @see RecordFormatIfc#setOrderItemPickupInStorePriceRecord(boolean)
	 */
	@Override
	public void setOrderItemPickupInStorePriceRecord(boolean orderItemPickupInStorePriceRecord)
	{
		this.orderItemPickupInStorePriceRecord = orderItemPickupInStorePriceRecord;
	}

	/**
	 * This method indicates whether this object contains an cancelled pickup
	 * value for order item
	 * 
	 * @return whether this object contains a cancelled pickup value for order item
	 * @see RecordFormatIfc#isOrderItemPickupCancelledRecord()
	 */
	@Override
	public boolean isOrderItemPickupCancelledRecord()
	{
		return orderItemPickupCancelledRecord;
	}

	/**
	 * This method indicates the record is a pickup cancelled record for Order
	 * Item
	 * 
	 * @param orderItemPickupCancelledRecord
	 * @see RecordFormatIfc#setOrderItemPickupCancelledRecord(boolean)
	 */
	@Override
	public void setOrderItemPickupCancelledRecord(boolean orderItemPickupCancelledRecord)
	{
		this.orderItemPickupCancelledRecord = orderItemPickupCancelledRecord;
	}

	/**
	 * Produces an object duplicate
	 * 
	 * @return The cloned object
	 * @see RecordFormatIfc#clone()
	 */
	@Override
	public Object clone()
	{
		RecordFormat c = new RecordFormat();
		// Subclasses override clone with their own type and reuse setCloneAttributes so the shared
		// state is copied in one place.
		setCloneAttributes(c); // sets cloned attributes of superclass(es)
		return c;
	}

	/**
	 * Copies clones of the fields and contained records, and the name, catalog
	 * index, exportable and voided attributes, to the given RecordFormat.
	 * 
	 * @param c the RecordFormat receiving the cloned attributes
	 */
	protected void setCloneAttributes(RecordFormat c)
	{
		// Fields are cloned through addField so the clone rebuilds its own list, map and
		// recordLength instead of sharing them.
		FieldFormatIfc[] fields = getFieldFormats();

		for (int i = 0; i < fields.length; i++)
			c.addField((FieldFormatIfc) fields[i].clone());

		c.setName(name);

		// A record with no contained records leaves the clone's containedRecords null.
		if (containedRecords != null)
		{
			Object records = containedRecords.clone();
			c.setContainedRecords((ContainedRecordsIfc) records);
		}

		c.setRecordFormatCatalogIndex(recordFormatCatalogIndex);
		c.setExportable(exportable);
		// The order item pickup flags are not copied, so a clone starts with both set to false.
		c.setVoided(voided);
	}
}
