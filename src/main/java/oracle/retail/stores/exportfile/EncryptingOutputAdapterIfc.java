/*
 * Adds cipher name, block type and padding, and key settings to the output adapter contract, plus
 * shared constants for building the names of encrypted output files.
 */
package oracle.retail.stores.exportfile;

public interface EncryptingOutputAdapterIfc extends OutputAdapterIfc
{
    public static final String RTLOG = "RTLOG_";
    public static final String SIMTLOG = "SIMTLOG_";
    public static final String UNDERBAR = "_";
    public static final String ENC = ".ENC";
    /**
     * A java.text.SimpleDateFormat pattern that produces a 14-digit timestamp running from year to
     * second.
     */
    public static final String FILE_DATE_FORMAT = "yyyyMMddHHmmss"; 
    public String getBlockTypeAndPadding();

    public void setBlockTypeAndPadding(String blockTypeAndPadding);

    public String getCipherName();

    public void setCipherName(String cipherName);

    public String getKey();

    public void setKey(String key);
    
    

}
