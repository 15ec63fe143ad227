/*
 * Formats one export field as text that ends in a pipe delimiter. getFomattedValue picks a
 * formatter by the field's type and removes any pipe characters from that formatter's result, so
 * the value cannot split into extra fields. It then appends a single '|'. The character,
 * implied-decimal and byte formatters in this class reject a value that exceeds the configured
 * length or decimal length: they log the problem and throw ExportFileException. Byte fields skip
 * the pipe removal, and formatting them consumes the stored bytes.
 */
package oracle.retail.stores.exportfile.formater;

import oracle.retail.stores.common.utility.Util;
import oracle.retail.stores.exportfile.ExportFileException;

import org.apache.log4j.Logger;

public class SIMPipeDelimitedFieldFormat extends FieldFormat
{
    /**
     * Logging object.
    */
    protected static final Logger logger = Logger.getLogger(SIMPipeDelimitedFieldFormat.class);
    
    public StringBuffer getFomattedValue()
                                    throws ExportFileException
    {
        // Starts as the raw value; only a type with no case below returns this unchanged, and it
        // gets no trailing pipe.
        StringBuffer formatted = new StringBuffer(value);
        String       formattedString = "";
        switch (type)
        {
            case TYPE_CHARACTER:
                formattedString = getCharFomattedValue();
                // Removes every literal pipe (the regex escapes it) so the value cannot be read as
                // two fields, e.g. 'A|B' becomes 'AB|'.
                formattedString = formattedString.replaceAll("\\|", "");
                formatted       = new StringBuffer(formattedString);
                formatted.append("|");
                break;

            case TYPE_DATE:
                formattedString = getDateFomattedValue();
                formattedString = formattedString.replaceAll("\\|", "");
                formatted       = new StringBuffer(formattedString);
                formatted.append("|");
                break;
            case TYPE_DATE_TIME:
                formattedString = getDateTimeFomattedValue();
                formattedString = formattedString.replaceAll("\\|", "");
                formatted       = new StringBuffer(formattedString);
                formatted.append("|");
                break;
            case TYPE_IMPLIED_DECIMAL:
                formattedString = getImpliedDecimalFomatedValue();
                formattedString = formattedString.replaceAll("\\|", "");
                formatted = new StringBuffer(formattedString);
                formatted.append("|");
                break;
            case TYPE_INTEGER:
                formattedString = getIntegerFomattedValue();
                formattedString = formattedString.replaceAll("\\|", "");
                formatted       = new StringBuffer(formattedString);
                formatted.append("|");
                break;
            case TYPE_BYTES:
                // Byte values are not pipe-stripped, so a byte equal to '|' stays in the output.
                formatted = getFormattedByteValue();
                formatted.append("|");
            default:
                break;
        }
        return (formatted);
    }
    protected String getCharFomattedValue() throws ExportFileException
    {
        // Trims before checking, so surrounding blanks do not count toward the limit: with length
        // 5, '  abc  ' passes as 'abc' while 'abcdef' throws. Shorter values are returned
        // unpadded.
        String formatted = value.trim();
        // verify that value is not longer than expected length
        if (formatted.length() > length)
        {
            String message = "FieldFormat object " + name + " contains the value " + formatted
                    + " which is longer than the expected length of " + length + ".";
            logger.error(message);
            throw new ExportFileException(message);
        }
        return (formatted);
    }
    
    public StringBuffer getFormattedByteValue() throws ExportFileException
    {
        // Capacity hint only; the result holds exactly one char per byte.
        StringBuffer formattedReturnValue = new StringBuffer(length);
        // verify that value is not longer than expected length
        if (byteValue.length > length)
        {
            // The message names only the field and the limit, leaving out the byte content.
            String message =
                new StringBuilder().append("FieldFormat object ").append(name).append(" contains a value ")
                    .append(" which is longer than the expected length of ").append(length).append(".").toString();

            logger.error(message);
            throw new ExportFileException(message);
        }

        for (int index = 0; index < byteValue.length; index++)
        {
            // Each byte is cast straight to a char, so bytes 0 to 127 keep their code point while
            // negative bytes sign-extend, e.g. -1 becomes U+FFFF.
            formattedReturnValue.append((char)byteValue[index]);
        }
        
        // The byte array is flushed and released once copied, so the byte content is consumed by
        // this call.
        Util.flushByteArray(byteValue);
        byteValue = null;

        return (formattedReturnValue);
    }
    
    
    protected String getImpliedDecimalFomatedValue() throws ExportFileException
    {
        // Only the whole-number part is checked against length; the decimal part has its own
        // limit, decimalLength.
        String wholeNumber = trimLeadingZeros(getWholeNumber());
        // verify that whole number portion of value is not longer than expected
        // length
        if (wholeNumber.length() > length)
        {
            String message = "The implied decimal FieldFormat object " + name + " contains the whole number value "
                    + wholeNumber + " which is longer than the expected length of " + length + ".";
            logger.error(message);
            throw new ExportFileException(message);
        }

        int    wholeNumberLength = wholeNumber.length();
        // The decimal part is trimmed before it is validated as numeric and checked against
        // decimalLength.
        String decimalPart       = trimTrailingZeros(getDecimalPart());
        checkForNumeric(decimalPart);
        // verify that the decimal portion of value is not longer than expected
        // length
        if (decimalPart.length() > decimalLength)
        {
            String message = "The implied decimal FieldFormat object " + name + " contains the decimal value "
                    + decimalPart + " which is longer than the expected length of " + decimalLength + ".";
            logger.error(message);
            throw new ExportFileException(message);
        }
        int decimalPartLength = decimalPart.length();

        // if appropriate, pad with spaces instead of zeros
        if ((padNoValueWithSpaces) && (wholeNumberLength == 0) && (decimalPartLength == 0))
        {
            // Applies only when both parts came back empty and the field is configured to pad a
            // missing value with spaces.
            wholeNumber = prependCharacter(wholeNumber, ' ');
            decimalPart = postpendCharacter(decimalPart, ' ', decimalLength);
        }

        // The period is added only when a decimal part remains: parts '12' and '5' give '12.5',
        // while '12' and '' give '12' with no period.
        if (decimalPart.length() > 0)
        {
            decimalPart = "." + decimalPart; // insert period in between the whole number and decimal part
        }

        return (wholeNumber + decimalPart);
    }
    
    /**
     * Checks the given value against the given len instead of the field's own value and length,
     * and returns it unchanged; getFomattedValue calls the no-argument getIntegerFomattedValue,
     * not this overload.
     */
    protected String getIntegerFomattedValue(String value, int len) throws ExportFileException
    {
        String formatted = value;
        // verify that value is not longer than expected length
        if (formatted.length() > len)
        {
            String message = "FieldFormat object " + name + " contains the value " + formatted
                    + " which is longer than the expected length of " + len + ".";
            logger.error(message);
            throw new ExportFileException(message);
        }
        return (formatted);
    }
    
    public String toString()
    {
        StringBuilder fieldFormat = new StringBuilder("");
        // Produces 'name = value ' with a trailing space.
        fieldFormat.append(name + " = " + value + " ");
        return (fieldFormat.toString());
    }


}
