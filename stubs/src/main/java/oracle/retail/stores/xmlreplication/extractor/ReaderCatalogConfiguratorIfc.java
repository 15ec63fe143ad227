// Stand-in for the host's xmlreplication API: builds a reader catalog from its XML file.
package oracle.retail.stores.xmlreplication.extractor;

import java.io.InputStream;

public interface ReaderCatalogConfiguratorIfc
{
    EntityReaderCatalogIfc configureReaderCatalog(InputStream in) throws ReplicationExportException;
}
