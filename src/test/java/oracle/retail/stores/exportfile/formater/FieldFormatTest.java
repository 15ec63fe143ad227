/*
 * Checks how a single FieldFormat renders its value into a fixed-width buffer for each field type.
 * It covers character and date padding, implied decimals, integers, byte values and template
 * copies. Each check builds a field named F and formats it; every error must be an
 * ExportFileException whose message names the field.
 */
package oracle.retail.stores.exportfile.formater;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import oracle.retail.stores.exportfile.ExportFileException;

import org.junit.Test;

/**
 * The fixed-width formatting rules of each field type and their errors.
 */
public class FieldFormatTest
{
    /**
     * Builds a field from scratch with the given type, width, decimal width and value; the value
     * may be null.
     */
    private static FieldFormat field(int type, int length, int decimalLength, String value)
    {
        FieldFormat field = new FieldFormat();
        field.setName("F");
        field.setType(type);
        field.setLength(length);
        field.setDecimalLength(decimalLength);
        field.setValue(value);
        return field;
    }

    private static String format(FieldFormat field) throws ExportFileException
    {
        return field.getFomattedValue().toString();
    }

    private static void assertRejected(FieldFormat field)
    {
        try
        {
            format(field);
            fail("expected an ExportFileException");
        }
        catch (ExportFileException e)
        {
            // The message is passed as the assertion text, so a failure shows what the formatter
            // actually said.
            assertTrue(e.getMessage(), e.getMessage().contains("F"));
        }
    }

    @Test
    public void characterAndDatesAreLeftJustifiedAndSpacePadded() throws Exception
    {
        assertEquals("AB   ", format(field(FieldFormatIfc.TYPE_CHARACTER, 5, 0, "AB")));
        assertEquals("     ", format(field(FieldFormatIfc.TYPE_CHARACTER, 5, 0, null)));
        // Dates are treated like character data: left-justified and padded to the width.
        assertEquals("20261211  ", format(field(FieldFormatIfc.TYPE_DATE, 10, 0, "20261211")));
        assertEquals("20261211101500", format(field(FieldFormatIfc.TYPE_DATE_TIME, 14, 0, "20261211101500")));
        assertRejected(field(FieldFormatIfc.TYPE_CHARACTER, 2, 0, "ABC"));
    }

    @Test
    public void impliedDecimalFillsBothPartsWithZerosAndKeepsTheSign() throws Exception
    {
        // Length is the integer width and decimal length the fraction width, 10 characters in all.
        // 12.345 becomes 000012 and 3450.
        assertEquals("0000123450", format(field(FieldFormatIfc.TYPE_IMPLIED_DECIMAL, 6, 4, "12.345")));
        // The minus sign takes one of the integer positions: -12 becomes -00012 followed by 0000.
        assertEquals("-000120000", format(field(FieldFormatIfc.TYPE_IMPLIED_DECIMAL, 6, 4, "-12")));
        assertEquals("0000000000", format(field(FieldFormatIfc.TYPE_IMPLIED_DECIMAL, 6, 4, "")));
        // a field retyped at mapping time is formatted with its new width
        FieldFormat retyped = field(FieldFormatIfc.TYPE_CHARACTER, 5, 0, "1.5");
        retyped.setType(FieldFormatIfc.TYPE_IMPLIED_DECIMAL);
        retyped.setLength(26);
        retyped.setDecimalLength(4);
        // The formatted width follows the settings at format time, 26 + 4 = 30, not the width the
        // field was created with.
        assertEquals(30, format(retyped).length());
        FieldFormat spaces = field(FieldFormatIfc.TYPE_IMPLIED_DECIMAL, 6, 4, "");
        spaces.setPadNoValueWithSpaces(true);
        // With padNoValueWithSpaces set, an empty value fills all 10 positions with spaces instead
        // of zeros.
        assertEquals("          ", format(spaces));
    }

    @Test
    public void impliedDecimalRejectsOverflowAndText()
    {
        // 123 needs three integer digits but only two are allowed.
        assertRejected(field(FieldFormatIfc.TYPE_IMPLIED_DECIMAL, 2, 4, "123.5"));
        // Extra fraction digits are rejected, not rounded.
        assertRejected(field(FieldFormatIfc.TYPE_IMPLIED_DECIMAL, 6, 2, "1.125"));
        assertRejected(field(FieldFormatIfc.TYPE_IMPLIED_DECIMAL, 6, 2, "1.2x"));
    }

    @Test
    public void integerIsRightJustifiedAndZeroFilled() throws Exception
    {
        assertEquals("0000000042", format(field(FieldFormatIfc.TYPE_INTEGER, 10, 0, "42")));
        // As with implied decimals, the sign sits inside the width, so -42 in 5 gives -0042.
        assertEquals("-0042", format(field(FieldFormatIfc.TYPE_INTEGER, 5, 0, "-42")));
        assertRejected(field(FieldFormatIfc.TYPE_INTEGER, 5, 0, "4A"));
        assertRejected(field(FieldFormatIfc.TYPE_INTEGER, 2, 0, "123"));
    }

    @Test
    public void bytesAreWrittenOneCharacterEachAndWiped() throws Exception
    {
        // A bytes field writes each byte as one character and pads with spaces like character
        // data.
        FieldFormat field = field(FieldFormatIfc.TYPE_BYTES, 6, 0, "");
        byte[] secret = "4111".getBytes();
        field.setByteValue(secret);
        assertEquals("4111  ", format(field));
        // After formatting, the caller's byte array has been overwritten with zeros.
        assertArrayEquals(new byte[4], secret);
        FieldFormat tooLong = field(FieldFormatIfc.TYPE_BYTES, 2, 0, "");
        tooLong.setByteValue("4111".getBytes());
        assertRejected(tooLong);
    }

    @Test
    public void aCopyOfTheTemplateStartsWithTheDefaultAndEachFormatIsANewBuffer() throws Exception
    {
        FieldFormat template = field(FieldFormatIfc.TYPE_CHARACTER, 5, 0, "");
        template.setDefaultValue("THEAD");
        FieldFormat copy = new FieldFormat();
        // The copy takes the template's default value as its starting value.
        template.makeDeepCopyOfTemplate(copy);
        assertEquals("THEAD", copy.getValue());
        StringBuffer first = copy.getFomattedValue();
        // Clearing the returned buffer does not change the next format, because each call builds a
        // new buffer.
        first.setLength(0);
        assertEquals("THEAD", format(copy));
        // clone() on the subclass must return the subclass, not a plain FieldFormat.
        assertEquals(SIMPipeDelimitedFieldFormat.class, new SIMPipeDelimitedFieldFormat().clone().getClass());
    }
}
