// Stand-in for the host's xmlreplication API: creates the extractor objects.
package oracle.retail.stores.xmlreplication.extractor;

public class ExtractorObjectFactory
{
    public ReaderCatalogConfiguratorIfc getReaderCatalogConfiguratorInstance()
    {
        return new ReaderCatalogConfigurator();
    }
}
