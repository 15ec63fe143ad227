package oracle.retail.stores.exportfile.formater;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.mapper.MappingResultIfc;

/**
 * This is the base interface for the RecordFormatContentBuilders. An instance
 * of a RecordFormatContentBuilder is an object that contains a working record
 * file string. When accessed, the RecordFormatContentBuilder knows how to
 * append the data in a MappingResultIfc object into the working string as
 * a properly formatted record(s).
 */
public interface RecordFormatContentBuilderIfc
{
	/**
	 * This method extracts the file header data from the parameter
	 * MappingResultIfc object and appends it as formatted records to the
	 * working content string.
	 * 
	 * @param mappingResult
	 *            the MappingResultIfc object with the file header data
	 * @param headerInfo1
	 *            the header info
	 * @param headerInfo2
	 *            the rest of header info
	 * @throws ExportFileException
	 */
	public void addFileHeaderToContent(MappingResultIfc mappingResult, String headerInfo1, String headerInfo2) throws ExportFileException;

	/**
	 * This method extracts the file tail data from the parameter
	 * MappingResultIfc object and appends it as formatted records to the
	 * working content string.
	 * 
	 * @param mappingResult
	 *            the MappingResultIfc object with the file tail data
	 * @throws ExportFileException
	 */
	public void addFileTailToContent(MappingResultIfc mappingResult) throws ExportFileException;

	/**
	 * This method extracts the Transaction data from the parameter
	 * MappingResultIfc object and appends it as formatted records to the
	 * working content string.
	 * 
	 * @param mappingResult
	 *            the MappingResultIfc object with the Transaction data
	 * @throws ExportFileException
	 */
	public void addTransactionToContent(MappingResultIfc mappingResult) throws ExportFileException;

	/**
	 * This method returns the working content String object.
	 * 
	 * @return the working content String object
	 */
	public String getContentString();

	/**
	 * This method clears the working content String object.
	 * 
	 */
	public void clearContent();

	/**
	 * This method returns a character array of the working content.
	 * 
	 * @return the content as a character array
	 */
	public char[] getContentChars();
}
