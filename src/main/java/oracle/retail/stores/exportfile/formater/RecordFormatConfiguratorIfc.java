package oracle.retail.stores.exportfile.formater;

import java.io.InputStream;

import oracle.retail.stores.exportfile.ExportFileException;

/**
 * Tag and attribute names of the record format configuration file, and the
 * call that reads it into a RecordFormatCatalogIfc.
 * 
 * <pre>
 * &lt;RECORD_FORMATS version="1.0"&gt;
 *     &lt;RECORD name="FileHeader"&gt;
 *         &lt;FIELD name="FileRecordDesciptor" type="0" length="5" default="FHEAD"/&gt;
 *         &lt;FIELD name="Amount" type="3" length="16" decimalLength="4" padWithSpaces="true"/&gt;
 *     &lt;/RECORD&gt;
 * &lt;/RECORD_FORMATS&gt;
 * </pre>
 */
public interface RecordFormatConfiguratorIfc
{
	/**
	 * Tag and attribute names are matched exactly, case included.
	 */
	public static final String TAG_RECORD_FORMATS = "RECORD_FORMATS";
	public static final String TAG_RECORD = "RECORD";
	public static final String TAG_FIELD = "FIELD";
	/**
	 * COMMENT may appear among RECORD elements and among FIELD elements; both levels skip it.
	 */
	public static final String TAG_COMMENT = "COMMENT";
	public static final String ATTR_VERSION = "version";
	public static final String ATTR_NAME = "name";
	public static final String ATTR_TYPE = "type";
	public static final String ATTR_LENGTH = "length";
	public static final String ATTR_DECIMAL_LENGTH = "decimalLength";
	public static final String ATTR_PAD_WITH_SPACES = "padWithSpaces";
	public static final String ATTR_DEFAULT = "default";

	/**
	 * Reads the record format configuration into a catalog; a record's catalog
	 * index is its position in the file.
	 * 
	 * @param fileStream the configuration file contents
	 * @param configFileName the file name, used in error messages
	 * @return the configured catalog
	 * @throws ExportFileException when the file is not valid
	 */
	public RecordFormatCatalogIfc configureRecordFormat(InputStream fileStream, String configFileName)
			throws ExportFileException;
}
