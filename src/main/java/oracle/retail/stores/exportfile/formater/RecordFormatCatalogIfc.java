package oracle.retail.stores.exportfile.formater;

import oracle.retail.stores.exportfile.ExportFileException;

/**
 * The RecordFormatCatalogIfc is a container for groups of RecordFormats.
 */
public interface RecordFormatCatalogIfc
{
	/**
	 * This method adds a RecordFormatIfc with the formatName to the
	 * RecordFormatCatalogIfc.
	 * 
	 * @param name
	 *            The name of the RecordFormat
	 * @return RecordFormatIfc The RecordFormatIfc with the formatName
	 * @exception ExportFileException
	 */
	public RecordFormatIfc addFormat(String name) throws ExportFileException;

	/**
	 * This method returns the RecordFormatIfc with the formatName.
	 * 
	 * @param formatName
	 *            The format name assigned to the wanted object
	 * @return The RecordFormatIfc object with the formatName
	 * @exception ExportFileException
	 *                if no RecordFormatIfc with the formatName has been added
	 */
	public RecordFormatIfc getFormat(String formatName) throws ExportFileException;

	/**
	 * This method returns the RecordFormatIfc with the input index.
	 * 
	 * @param index
	 *            The index assigned to the formatList
	 * @return The RecordFormatIfc object of or null is no RecordFormatIfc with
	 *         the index has been added.
	 */
	public RecordFormatIfc getFormat(int index);

	/**
	 * This method sets the format version attribute for this catalog.
	 * 
	 * @param formatVersion
	 *            The version of the current format
	 * @see RecordFormatCatalogIfc#setFormatVersion(String)
	 */
	public void setFormatVersion(String formatVersion);

	/**
	 * This method returns the format version attribute for this catalog.
	 * 
	 * @return The version of the current format.
	 * @see RecordFormatCatalogIfc#getFormatVersion()
	 */
	public String getFormatVersion();
}
