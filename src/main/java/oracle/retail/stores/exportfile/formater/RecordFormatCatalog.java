package oracle.retail.stores.exportfile.formater;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.MappingObjectFactoryContainer;

import org.apache.log4j.Logger;

/**
 * Catalog of the RecordFormatIfc objects, kept both by name and by index.
 */
public class RecordFormatCatalog implements RecordFormatCatalogIfc
{
	/**
	 * Attribute for Logger
	 */
	protected static final Logger logger = Logger.getLogger(RecordFormat.class);

	/**
	 * Map of the RecordFormatIfc objects keyed by name to make referencing an
	 * object easy
	 */
	protected HashMap<String, RecordFormatIfc> formatMap = null;

	/**
	 * List of the RecordFormatIfc objects
	 */
	protected ArrayList<RecordFormatIfc> formatList = null;

	/**
	 * The version of the current format
	 */
	protected String formatVersion;

	/**
	 * Constructor
	 */
	public RecordFormatCatalog()
	{
		formatMap = new HashMap<String, RecordFormatIfc>();
		formatList = new ArrayList<RecordFormatIfc>();
	}

	/**
	 * This method adds a RecordFormatIfc with the formatName to the
	 * RecordFormatCatalogIfc.
	 * 
	 * @param name
	 *            The name of the RecordFormat
	 * @return RecordFormatIfc The RecordFormatIfc with the formatName
	 * @exception ExportFileException
	 * @see RecordFormatCatalogIfc#addFormat(String)
	 */
	@Override
	public RecordFormatIfc addFormat(String name) throws ExportFileException
	{
		// The record format comes from the configured factory, so the catalog holds whatever
		// RecordFormatIfc subclass that factory supplies.
		RecordFormatIfc format = MappingObjectFactoryContainer.getInstance().getFormatObjectFactory()
				.getRecordFormatInstance();

		format.setName(name);
		// The catalog index is the list position at insertion time, so formats can be looked up by
		// that index through getFormat(int).
		format.setRecordFormatCatalogIndex(formatList.size());
		formatList.add(format);
		// Adding a name twice replaces the map entry but keeps both in the list, so name lookup
		// returns the later one while the index lookup still reaches the earlier one.
		formatMap.put(name, format);

		return format;
	}

	/**
	 * This method returns the RecordFormatIfc with the formatName.
	 * 
	 * @param formatName
	 *            The format name assigned to the wanted object
	 * @return The RecordFormatIfc object with the formatName
	 * @exception ExportFileException
	 *                if no RecordFormatIfc with the formatName has been added
	 * @see RecordFormatCatalogIfc#getFormat(String)
	 */
	@Override
	public RecordFormatIfc getFormat(String formatName) throws ExportFileException
	{
		// containsKey is checked first so that an unknown name raises an exception instead of
		// returning null.
		if (formatMap.containsKey(formatName))
		{
			return formatMap.get(formatName);
		}

		String message = "The Record Format Catalog does not contain a RecordFormat object with the format name "
				+ formatName + "." + System.getProperty("line.separator")
				+ "      Please check the Mapping and Record Format Configuration files.";
		logger.error(message);

		throw new ExportFileException(message);
	}

	/**
	 * This method returns the RecordFormatIfc with the input index, or null if
	 * the index is beyond the end of the formatList.
	 * 
	 * @see RecordFormatCatalogIfc#getFormat(int)
	 */
	@Override
	public RecordFormatIfc getFormat(int index)
	{
		// Only an index past the end is turned into null; a negative index still throws
		// IndexOutOfBoundsException from the list.
		if (index >= formatList.size())
		{
			return null;
		}

		return formatList.get(index);
	}

	/**
	 * This method sets the format version attribute for this catalog.
	 * 
	 * @param formatVersion
	 *            The version of the current format
	 * @see RecordFormatCatalogIfc#setFormatVersion(String)
	 */
	@Override
	public void setFormatVersion(String formatVersion)
	{
		this.formatVersion = formatVersion;
	}

	/**
	 * This method returns the format version attribute for this catalog.
	 * 
	 * @return The version of the current format.
	 * @see RecordFormatCatalogIfc#getFormatVersion()
	 */
	@Override
	public String getFormatVersion()
	{
		return formatVersion;
	}
}
