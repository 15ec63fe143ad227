package oracle.retail.stores.exportfile.formater;

import oracle.retail.stores.exportfile.ExportFileException;

/**
 * The FieldFormatIfc is the base Ifc for FieldFormat objects. It represents one
 * field of a record: its name, type, length and value, and knows how to format
 * that value for the export file.
 */
public interface FieldFormatIfc
{
	/** character, left-justified and space-padded */
	public static final int TYPE_CHARACTER = 0;
	/** date, yyyyMMdd */
	public static final int TYPE_DATE = 1;
	/** date and time, yyyyMMddHHmmss */
	public static final int TYPE_DATE_TIME = 2;
	/** implied decimal, no decimal point */
	public static final int TYPE_IMPLIED_DECIMAL = 3;
	/** integer, right-justified and zero-filled */
	public static final int TYPE_INTEGER = 4;
	/** byte array, each byte one character */
	public static final int TYPE_BYTES = 5;

	/**
	 * This method returns the value formatted for the export file in a new
	 * StringBuffer.
	 * 
	 * @return the formatted value
	 * @exception ExportFileException when the value does not fit the field
	 */
	public StringBuffer getFomattedValue() throws ExportFileException;

	/**
	 * FieldFormat formats a null value as an empty one.
	 */
	public String getValue();

	public void setValue(String value);

	/**
	 * Sets a value held as bytes (type 5); the bytes are wiped once formatted.
	 * 
	 * @param byteValue the value
	 */
	public void setByteValue(byte[] byteValue);

	public String getName();

	public void setName(String name);

	/**
	 * One of the TYPE_ constants; FieldFormat formats any other value as character.
	 */
	public void setType(int type);

	public int getLength();

	/**
	 * For non-decimal types the formatted width is length + decimalLength; for an implied decimal,
	 * length is the width of the whole part only.
	 */
	public void setLength(int length);

	public int getDecimalLength();

	public void setDecimalLength(int decimalLength);

	/**
	 * @return the value the field holds until one is set
	 */
	public String getDefaultValue();

	public void setDefaultValue(String defaultValue);

	/**
	 * FieldFormat uses this only for implied decimals, writing spaces instead of zeros when the
	 * value is blank.
	 */
	public void setPadNoValueWithSpaces(boolean padNoValueWithSpaces);

	/**
	 * Position of the field within its record, kept apart from the definition copied by
	 * makeDeepCopyOfTemplate.
	 */
	public int getStartIndex();

	public void setStartIndex(int startIndex);

	/**
	 * @return the index of this field in its record
	 */
	public int getRecordFormatIndex();

	public void setRecordFormatIndex(int recordFormatIndex);

	/**
	 * This method copies this field's definition to the passed in field, whose
	 * value starts as this field's default value.
	 * 
	 * @param field the field to receive the copy
	 */
	public void makeDeepCopyOfTemplate(FieldFormatIfc field);

	/**
	 * Produces an object duplicate of the same class
	 * 
	 * @return The cloned object
	 */
	public Object clone();
}
