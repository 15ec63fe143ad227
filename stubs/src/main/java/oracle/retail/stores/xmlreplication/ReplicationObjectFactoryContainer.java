// Stand-in for the host's xmlreplication API: the process-wide holder of its factories.
package oracle.retail.stores.xmlreplication;

import oracle.retail.stores.xmlreplication.extractor.ExtractorObjectFactory;

public class ReplicationObjectFactoryContainer
{
    private static final ReplicationObjectFactoryContainer singleton = new ReplicationObjectFactoryContainer();

    protected ExtractorObjectFactory extractorObjectFactory = new ExtractorObjectFactory();

    public static ReplicationObjectFactoryContainer getInstance()
    {
        return singleton;
    }

    public ExtractorObjectFactory getExtractorObjectFactory()
    {
        return extractorObjectFactory;
    }
}
