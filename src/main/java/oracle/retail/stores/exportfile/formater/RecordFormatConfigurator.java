package oracle.retail.stores.exportfile.formater;

import java.io.InputStream;

import oracle.retail.stores.exportfile.AbstractConfigurator;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.MappingObjectFactoryContainer;
import oracle.retail.stores.exportfile.RecordFormatObjectFactoryIfc;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds a record format catalog from the record format configuration file,
 * with the catalog, record and field objects of the format object factory.
 */
public class RecordFormatConfigurator extends AbstractConfigurator implements RecordFormatConfiguratorIfc
{
	/** log4j logger: logger */
	protected static final Logger logger = Logger.getLogger(RecordFormatConfigurator.class);

	/**
	 * Constructor - sets the configurator name.
	 */
	public RecordFormatConfigurator()
	{
		// This name appears in every error message that getIntegerAttribute builds, so subclasses
		// set their own.
		configuratorName = "RecordFormatConfigurator";
	}

	/**
	 * @see RecordFormatConfiguratorIfc#configureRecordFormat(InputStream, String)
	 */
	public RecordFormatCatalogIfc configureRecordFormat(InputStream fileStream, String configFileName)
			throws ExportFileException
	{
		// Stored before the file is parsed, so a parse error already names the file; the test
		// expects "broken.xml" in that message.
		this.configFileName = configFileName;
		// The catalog and its records and fields come from getFormatObjectFactory, so a subclass
		// that overrides it gets its own object types without changing this method.
		RecordFormatCatalogIfc catalog = getFormatObjectFactory().getRecordFormatCatalogInstance();
		Document cfgDoc = getDocument(fileStream);
		Element root = cfgDoc.getDocumentElement();
		// Any root element other than RECORD_FORMATS is rejected.
		verifyTag(root, TAG_RECORD_FORMATS);
		// A file without a version is rejected.
		catalog.setFormatVersion(getRequiredAttribute(root, ATTR_VERSION));
		Element[] children = getChildElements(root);
		for (int i = 0; i < children.length; i++)
		{
			// COMMENT elements may sit between records and are skipped. Any other tag that is not
			// RECORD is rejected.
			if (!TAG_COMMENT.equals(children[i].getTagName()))
			{
				// records are added in document order, so the position is the catalog index
				verifyTag(children[i], TAG_RECORD);
				// The record name is required. It is also the name the catalog can be searched by.
				RecordFormatIfc record = catalog.addFormat(getRequiredAttribute(children[i], ATTR_NAME));
				configureFields(children[i], record);
			}
		}
		return catalog;
	}

	/**
	 * Adds the FIELD children of a RECORD element to the record in order.
	 */
	protected void configureFields(Element recordElement, RecordFormatIfc record) throws ExportFileException
	{
		Element[] children = getChildElements(recordElement);
		for (int i = 0; i < children.length; i++)
		{
			if (!TAG_COMMENT.equals(children[i].getTagName()))
			{
				verifyTag(children[i], TAG_FIELD);
				FieldFormatIfc field = getFormatObjectFactory().getFieldFormatInstance();
				// name, type and length are required for every field. A missing one rejects the
				// file, and the message names the attribute.
				field.setName(getRequiredAttribute(children[i], ATTR_NAME));
				field.setType(getIntegerAttribute(children[i], ATTR_TYPE, true));
				field.setLength(getIntegerAttribute(children[i], ATTR_LENGTH, true));
				// decimalLength is optional and becomes 0 when it is absent.
				field.setDecimalLength(getIntegerAttribute(children[i], ATTR_DECIMAL_LENGTH, false));
				// An absent attribute comes back from the DOM as "". Only "true", in any case,
				// turns padding on.
				field.setPadNoValueWithSpaces(Boolean.parseBoolean(children[i].getAttribute(ATTR_PAD_WITH_SPACES)));
				// An absent default is "".
				field.setDefaultValue(children[i].getAttribute(ATTR_DEFAULT));
				// The value starts as the default, so a field that no mapping sets is written with
				// its default.
				field.setValue(field.getDefaultValue());
				record.addField(field);
			}
		}
	}

	/**
	 * @return the attribute as a whole number; an absent optional attribute is 0
	 * @throws ExportFileException when a required attribute is absent or the
	 *             value is not a whole number
	 */
	protected int getIntegerAttribute(Element element, String attribute, boolean required) throws ExportFileException
	{
		String value = required ? getRequiredAttribute(element, attribute) : element.getAttribute(attribute);
		// This is reached only for an absent optional attribute, or for an empty value that
		// getRequiredAttribute lets through.
		if (value.length() == 0)
		{
			return 0;
		}
		try
		{
			// Surrounding blanks are allowed, so " 5 " reads as 5. "5.0" or "five" rejects the
			// file.
			return Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			String message = "Error in " + configFileName + " for " + configuratorName + ".  The attribute '"
					+ attribute + "' of field '" + element.getAttribute(ATTR_NAME) + "' is not a whole number: " + value;
			logger.error(message, e);
			throw new ExportFileException(message, e);
		}
	}

	/**
	 * @return the factory that supplies the catalog and field objects
	 */
	protected RecordFormatObjectFactoryIfc getFormatObjectFactory()
	{
		// The container is a shared singleton, so its format factory must be set before any
		// configuring; the test does this in @Before.
		return MappingObjectFactoryContainer.getInstance().getFormatObjectFactory();
	}
}
