/*
 * Loads POS-to-SIM item disposition code pairs from an XML file into a map held by one shared
 * instance, which is created when the class is initialized. Callers get that instance through
 * getInstance and translate a code with getSIMItemDispositionCode, which returns null for any code
 * not in the map.
 */
package oracle.retail.stores.exportfile.simtlog;

import java.util.HashMap;

import oracle.retail.stores.foundation.manager.xml.InvalidXmlException;
import oracle.retail.stores.foundation.utility.xml.XMLUtility;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

/**
 * Maps POS reason codes to SIM item disposition codes, read from an XML
 * mapping file.
 */
public class SIMTLogReasonCode 
{
    private static final Logger logger = Logger.getLogger(SIMTLogReasonCode.class);

    /**
     * Created during class initialization, so the XML file is parsed once, before getInstance can
     * return anything.
     */
    private static SIMTLogReasonCode obj = new SIMTLogReasonCode();
    private HashMap<String, String> codeMap = new HashMap<String, String>();

    private String POS_SIM_MAPPING_XML = "classpath://config/POSToSIMItemDispositionMap.xml";

    private String POS_XML_TAG = "POS";
    private String SIM_XML_TAG = "SIM";
    private String ROOT_XML_TAG = "CODE";

    private SIMTLogReasonCode() 
    {   
        xmlToMap();
    }

    private void xmlToMap()
    {
        try
        {
            Element docRoot = XMLUtility.getXMLRoot(POS_SIM_MAPPING_XML, false);
          
            Element[] codeElements = XMLUtility.getChildElements(docRoot, ROOT_XML_TAG);
            for (int i = 0; i < codeElements.length; i++)
            {
                Element[] codeChildren = XMLUtility.getChildElements(codeElements[i]);

                String mapKey = null;
                String mapValue = null;

                // Tag names match without regard to case, and a pair is stored as soon as both
                // texts are known. For example, a CODE element with POS text A and SIM text B maps
                // A to B, and a later CODE with the same POS text replaces that entry.
                for (int  j = 0; j < codeChildren.length; j++)
                {
                    if (codeChildren[j].getTagName().equalsIgnoreCase(POS_XML_TAG))
                    {
                        mapKey = XMLUtility.getElementText(codeChildren[j]);
                    }
                    else if (codeChildren[j].getTagName().equalsIgnoreCase(SIM_XML_TAG))
                    {
                        mapValue = XMLUtility.getElementText(codeChildren[j]);
                    }

                    if ((mapKey != null) && (mapValue != null))
                    {
                        codeMap.put(mapKey, mapValue);
                    }
                }
            }

        }
        catch (InvalidXmlException xmle)
        {
            // The exception is logged and not rethrown, so the instance is still created and keeps
            // only the pairs stored before the failure.
            logger.error("Invalid XML" + xmle.getLocalizedMessage());
        }
    }

    public static SIMTLogReasonCode getInstance()
    {
        synchronized (SIMTLogReasonCode.class)
        {
            return obj;
        }
    }

    public String getSIMItemDispositionCode(String posCode)
    {
        String simItemDispositionCode = null;
        if (codeMap != null)
        {
            simItemDispositionCode = codeMap.get(posCode);
        }
        return simItemDispositionCode;
    }
}
