package oracle.retail.stores.exportfile.formater;

import oracle.retail.stores.common.utility.Util;
import oracle.retail.stores.exportfile.ExportFileException;

import org.apache.log4j.Logger;

/**
 * The FieldFormat class represents one field of a fixed-width record. Its
 * formatted value is length + decimalLength characters wide, computed from the
 * values held at format time.
 */
public class FieldFormat implements FieldFormatIfc, Cloneable
{
	/**
	 * Attribute for Logger
	 */
	protected static final Logger logger = Logger.getLogger(FieldFormat.class);

	/** the field's name */
	protected String name = null;

	/** the field's type, one of the TYPE_ constants */
	protected int type = TYPE_CHARACTER;

	/** the length, or for an implied decimal the length of the whole part */
	protected int length = 0;

	/** the length of the decimal part of an implied decimal */
	protected int decimalLength = 0;

	/** the configured default value */
	protected String defaultValue = "";

	/** the value */
	protected String value = "";

	/** the value held as bytes */
	protected byte[] byteValue = null;

	/** write spaces instead of zeros when an implied decimal has no value */
	protected boolean padNoValueWithSpaces = false;

	/** start of this field in its record */
	protected int startIndex = 0;

	/** index of this field in its record */
	protected int recordFormatIndex = -1;

	/**
	 * @see FieldFormatIfc#getFomattedValue()
	 */
	public StringBuffer getFomattedValue() throws ExportFileException
	{
		String formatted;
		// Any type outside the TYPE_ constants is formatted as character.
		switch (type)
		{
			case TYPE_DATE:
				formatted = getDateFomattedValue();
				break;
			case TYPE_DATE_TIME:
				formatted = getDateTimeFomattedValue();
				break;
			case TYPE_IMPLIED_DECIMAL:
				formatted = getImpliedDecimalFomattedValue();
				break;
			case TYPE_INTEGER:
				formatted = getIntegerFomattedValue();
				break;
			case TYPE_BYTES:
				// Bytes return their own buffer, which getFormattedByteValue builds directly.
				return getFormattedByteValue();
			default:
				formatted = getCharacterFomattedValue();
				break;
		}
		return new StringBuffer(formatted);
	}

	/**
	 * @return the value, or "" for a null value
	 */
	protected String getValueText()
	{
		return (value == null) ? "" : value;
	}

	/**
	 * Left-justifies the value and pads it with spaces to the field's width.
	 */
	protected String getCharacterFomattedValue() throws ExportFileException
	{
		// The width is length + decimalLength. A longer value throws rather than being cut; e.g.
		// width 5 and "AB" gives "AB   ".
		return postpendCharacter(checkLength(getValueText(), length + decimalLength), ' ', length + decimalLength);
	}

	/**
	 * The date digits (yyyyMMdd) padded to the field's width.
	 */
	protected String getDateFomattedValue() throws ExportFileException
	{
		// The value is not parsed as a date; it must already hold the digits and is only padded.
		return getCharacterFomattedValue();
	}

	/**
	 * The date and time digits (yyyyMMddHHmmss) padded to the field's width.
	 */
	protected String getDateTimeFomattedValue() throws ExportFileException
	{
		return getCharacterFomattedValue();
	}

	/**
	 * Right-justifies the integer and fills it with zeros to the field's width; a
	 * minus sign stays in front.
	 */
	protected String getIntegerFomattedValue() throws ExportFileException
	{
		// E.g. width 6: "-42" gives "-00042", and "" gives "000000".
		String text = getValueText().trim();
		checkForNumeric(text);
		return zeroFill(text, length + decimalLength);
	}

	/**
	 * The whole part zero-filled on the left to length, then the decimal part
	 * zero-filled on the right to decimalLength, with no decimal point; spaces
	 * where padNoValueWithSpaces is set and there is no value.
	 */
	protected String getImpliedDecimalFomattedValue() throws ExportFileException
	{
		// Trailing zeros are trimmed first, so "12.500" fits 2 decimals. E.g. length 5,
		// decimalLength 2: "12.5" gives "00012" + "50" = "0001250".
		String wholeNumber = getWholeNumber();
		String decimalPart = trimTrailingZeros(getDecimalPart());
		checkForNumeric(wholeNumber);
		checkForNumeric(decimalPart);
		// Comes after the numeric checks, so a non-numeric value throws even when spaces would be
		// written.
		if (padNoValueWithSpaces && getValueText().trim().length() == 0)
		{
			return prependCharacter("", ' ', length + decimalLength);
		}
		if (decimalPart.length() > decimalLength)
		{
			String message = "The implied decimal FieldFormat object " + name + " contains the decimal value "
					+ decimalPart + " which is longer than the expected length of " + decimalLength + ".";
			logger.error(message);
			throw new ExportFileException(message);
		}
		return zeroFill(wholeNumber, length) + postpendCharacter(decimalPart, '0', decimalLength);
	}

	/**
	 * Writes each byte as one character, padded with spaces, and wipes the
	 * bytes; with no bytes set, the value is written as characters.
	 */
	public StringBuffer getFormattedByteValue() throws ExportFileException
	{
		if (byteValue == null)
		{
			return new StringBuffer(getCharacterFomattedValue());
		}
		int width = length + decimalLength;
		// The bytes are wiped before the exception, so an oversized value does not stay in memory.
		if (byteValue.length > width)
		{
			Util.flushByteArray(byteValue);
			String message = "FieldFormat object " + name + " contains a value which is longer than the expected length of "
					+ width + ".";
			logger.error(message);
			throw new ExportFileException(message);
		}
		StringBuffer formatted = new StringBuffer(width);
		for (int index = 0; index < byteValue.length; index++)
		{
			// Bytes 0 to 127 become the same character; negative bytes sign-extend to chars U+FF80
			// to U+FFFF.
			formatted.append((char)byteValue[index]);
		}
		while (formatted.length() < width)
		{
			formatted.append(' ');
		}
		Util.flushByteArray(byteValue);
		// With byteValue cleared, a second call formats the string value instead.
		byteValue = null;
		return formatted;
	}

	/**
	 * @return the part of the value before the decimal point, sign included
	 */
	protected String getWholeNumber()
	{
		String text = getValueText().trim();
		int point = text.indexOf('.');
		// E.g. "-3.25" gives "-3"; "12." gives "12" and an empty decimal part.
		return (point < 0) ? text : text.substring(0, point);
	}

	/**
	 * @return the part of the value after the decimal point
	 */
	protected String getDecimalPart()
	{
		String text = getValueText().trim();
		int point = text.indexOf('.');
		return (point < 0) ? "" : text.substring(point + 1);
	}

	/**
	 * Checks that the text holds digits only, after an optional leading minus
	 * sign.
	 * 
	 * @throws ExportFileException when it does not
	 */
	protected void checkForNumeric(String text) throws ExportFileException
	{
		// An empty string passes and a lone "-" passes; "+5", "1,000" and "1e3" fail.
		if (!text.matches("-?[0-9]*"))
		{
			String message = "The numeric FieldFormat object " + name + " contains the non-numeric value " + text + ".";
			logger.error(message);
			throw new ExportFileException(message);
		}
	}

	/**
	 * Zero-fills a whole number on the left to the width, keeping a minus sign in
	 * front.
	 */
	protected String zeroFill(String number, int width) throws ExportFileException
	{
		boolean negative = number.startsWith("-");
		String digits = trimLeadingZeros(negative ? number.substring(1) : number);
		// One position is kept for the sign, so the result is width characters wide with the minus
		// in front.
		String filled = prependCharacter(digits, '0', negative ? width - 1 : width);
		// A number with more digits than the width throws; e.g. width 3 and "1234".
		return checkLength(negative ? "-" + filled : filled, width);
	}

	/**
	 * @throws ExportFileException when the text is longer than the width
	 */
	protected String checkLength(String text, int width) throws ExportFileException
	{
		if (text.length() > width)
		{
			String message = "FieldFormat object " + name + " contains the value " + text
					+ " which is longer than the expected length of " + width + ".";
			logger.error(message);
			throw new ExportFileException(message);
		}
		return text;
	}

	/**
	 * All zeros give "", which zeroFill pads back out with zeros.
	 */
	protected String trimLeadingZeros(String text)
	{
		int i = 0;
		while (i < text.length() && text.charAt(i) == '0')
		{
			i++;
		}
		return text.substring(i);
	}

	protected String trimTrailingZeros(String text)
	{
		int i = text.length();
		while (i > 0 && text.charAt(i - 1) == '0')
		{
			i--;
		}
		return text.substring(0, i);
	}

	/**
	 * Pads the text on the left with the character to the field's length.
	 */
	protected String prependCharacter(String text, char character)
	{
		// Pads to length alone, not to length + decimalLength.
		return prependCharacter(text, character, length);
	}

	/**
	 * Pads the text on the left with the character to the width.
	 */
	protected String prependCharacter(String text, char character, int width)
	{
		StringBuilder padded = new StringBuilder();
		// Text already at or over the width comes back unchanged, never cut.
		for (int i = text.length(); i < width; i++)
		{
			padded.append(character);
		}
		return padded.append(text).toString();
	}

	/**
	 * Pads the text on the right with the character to the width.
	 */
	protected String postpendCharacter(String text, char character, int width)
	{
		StringBuilder padded = new StringBuilder(text);
		while (padded.length() < width)
		{
			padded.append(character);
		}
		return padded.toString();
	}

	/**
	 * @see FieldFormatIfc#makeDeepCopyOfTemplate(FieldFormatIfc)
	 */
	public void makeDeepCopyOfTemplate(FieldFormatIfc field)
	{
		// Copies only the definition: startIndex, recordFormatIndex and byteValue are not copied,
		// and the value restarts at the default.
		field.setName(name);
		field.setType(type);
		field.setLength(length);
		field.setDecimalLength(decimalLength);
		field.setPadNoValueWithSpaces(padNoValueWithSpaces);
		field.setDefaultValue(defaultValue);
		field.setValue(defaultValue);
	}

	/**
	 * @see FieldFormatIfc#clone()
	 */
	public Object clone()
	{
		try
		{
			// The copy is shallow except for byteValue, which is cloned so that wiping one field's
			// bytes leaves the other's intact.
			FieldFormat c = (FieldFormat)super.clone();
			if (byteValue != null)
			{
				c.byteValue = byteValue.clone();
			}
			return c;
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public void setByteValue(byte[] byteValue)
	{
		this.byteValue = byteValue;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getLength()
	{
		return length;
	}

	public void setLength(int length)
	{
		this.length = length;
	}

	public int getDecimalLength()
	{
		return decimalLength;
	}

	public void setDecimalLength(int decimalLength)
	{
		this.decimalLength = decimalLength;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	public void setPadNoValueWithSpaces(boolean padNoValueWithSpaces)
	{
		this.padNoValueWithSpaces = padNoValueWithSpaces;
	}

	public int getStartIndex()
	{
		return startIndex;
	}

	public void setStartIndex(int startIndex)
	{
		this.startIndex = startIndex;
	}

	public int getRecordFormatIndex()
	{
		return recordFormatIndex;
	}

	public void setRecordFormatIndex(int recordFormatIndex)
	{
		this.recordFormatIndex = recordFormatIndex;
	}
}
