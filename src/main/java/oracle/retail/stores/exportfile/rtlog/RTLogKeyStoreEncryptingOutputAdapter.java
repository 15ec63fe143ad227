package oracle.retail.stores.exportfile.rtlog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.retail.stores.common.context.BeanLocator;
import oracle.retail.stores.common.utility.Util;
import oracle.retail.stores.exportfile.EncryptingOutputAdapterIfc;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.keystoreencryption.EncryptionServiceException;
import oracle.retail.stores.keystoreencryption.KeyStoreEncryptionServiceIfc;

import org.apache.log4j.Logger;

/**
 * The KeyStoreEncryptingAdapter implementation of the export file output.
 * This class encrypts the generated export transaction 
 * 
 */
public class RTLogKeyStoreEncryptingOutputAdapter
implements RTLogOutputAdapterIfc, EncryptingOutputAdapterIfc
{
    /** Logger standard object **/
    protected static final Logger logger = Logger.getLogger(RTLogKeyStoreEncryptingOutputAdapter.class);

    /** the store ID **/
    protected String storeID = null;

    /** the name of the directory where the export file goes **/
    protected String exportDirectoryName = null;

    /** The name of the file itself **/
    protected String fileName = null;

    /** The encryption service. **/
    protected KeyStoreEncryptionServiceIfc service = null;

	/**
	 * Message for the getters that cannot return a value here; the matching setters accept and
	 * discard their argument.
	 */
	private static final String UNSUPPORTED_METHOD_MSG = "The method is not supported by this implementation.";

    /**
     * The stream where the output goes
     */
    FileOutputStream writer = null;

    /**
     * default constructor
     */
    public RTLogKeyStoreEncryptingOutputAdapter()
    {
    }

    /** 
     * Opens the transaction log export file.
     */
    public void open() throws ExportFileException
    {
        // Build the file name and open the file
        buildFileName();
        try
        {
            // fileName was just set by buildFileName, so it is never null here; FileOutputStream
            // replaces any existing file of the same name.
            File outFile = new File(fileName);
            writer = new FileOutputStream(outFile);
        }
        catch (Exception e)
        {
            String message = "Could not open " + fileName + ".";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
    }

    /**
     * Build the transaction log export file name.
     *  
     */
    protected void buildFileName() throws ExportFileException
    {
        try
        {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date();
            // Throws NullPointerException when no directory is set, which the catch below turns
            // into an ExportFileException; an empty string writes to the working directory.
            if (exportDirectoryName.length() > 0)
            {
                // Example: directory "out", store "04241", time 2024-01-02 03:04:05 gives
                // "out/RTLOG_04241_20240102030405.ENC".
                fileName =
                    exportDirectoryName
                        + "/"
                        + RTLogOutputAdapter.RTLOG
                        + storeID
                        + RTLogOutputAdapter.UNDERBAR
                        + format.format(date)
                        + ".ENC";
            }
            else
            {
                // Same name without a directory prefix, so the file lands relative to the working
                // directory.
                fileName =
                    RTLogOutputAdapter.RTLOG
                        + storeID
                        + RTLogOutputAdapter.UNDERBAR
                        + format.format(date)
                        + ".ENC";
            }
        }
        catch (Exception e)
        {
            String message = "Could not format the RTLOG file name.";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
    }

    /** 
     * Encrypt an output buffer and write it to the file.
     * @param buffer the string to write.
     * @param lastWrite true if the current buffer is the end of the current
     * transaction; false if not the end. 
     */
    public void write(String buffer, boolean lastWrite) throws ExportFileException
    {
        try
        {
		    // Each call writes one separately encrypted, length-prefixed block; a reader must
		    // parse the blocks one at a time.
		    writer.write(getEncryptedText(buffer.toCharArray(), lastWrite));
        }
        catch (Exception e)
        {
            String message = "Could not write to " + fileName + ".";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
    }

    /** 
     * Encrypt an output buffer and write it to the file.
     * @param buffer the character array to write.
     * @param lastWrite true if the current buffer is the end of the current
     * transaction; false if not the end. 
     */
    public void write(char[] buffer, boolean lastWrite) throws ExportFileException
    {
        try
        {
		    writer.write(getEncryptedText(buffer, lastWrite));
        }
        catch (Exception e)
        {
            String message = "Could not write to " + fileName + ".";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
    }

    /** 
     * Close the file.
     */
    public void close() throws ExportFileException
    {
        try
        {
            // fileName is cleared on success only, so a cleanupFailure after a failed close can
            // still delete the file.
            writer.flush(); 
            writer.close();
            fileName = null;
        }
        catch (Exception e)
        {
            String message = "Could not close " + fileName + ".";
            logger.error(message, e);
            throw new ExportFileException(message, e);
        }
    }

    /** 
     * Close and delete transaction log output file. Normally called on 
     * IOException.
     */
    public void cleanupFailure()
    {
        try
        {
            // Close errors are only logged so that deletion below is still attempted.
            writer.close();
        }
        catch (Exception e)
        {
            String message = "Could not close " + fileName + ".";
            logger.error(message, e);
        }

        try
        {
            // File.delete reports failure by returning false, not by throwing, so a file left on
            // disk is not logged.
            File file = new File(fileName);
            file.delete();
        }
        catch (Exception e)
        {
            String message = "Could not delete " + fileName + ".";
            logger.error(message, e);
        }
    }

    /**
     * Gets the encrypted text.
     * @param text the text to encrypt. 
     * @param lastWrite true if text is the final block of the log.
     * @return the encrypted text.
     * @throws ExportFileException Any problem writing.
     */
    protected byte[] getEncryptedText(char[] text, boolean lastWrite) throws ExportFileException
    {
        byte[] encryptedBuffer = null;
		byte[] newBuffer = null;
		
		// Each char is narrowed to its low 8 bits; characters above U+00FF lose their high byte,
		// so the text should be single-byte.
		byte[] buffer = new byte[text.length];
        for (int i = 0; i < text.length; i++) {
        	buffer[i] = (byte) (text[i]);
        }

        // Resolved before the try block, so a failed lookup is not wrapped in ExportFileException.
        KeyStoreEncryptionServiceIfc svc = getEncryptionService();
        try
        {
            // Encrypt the buffer
		    encryptedBuffer = svc.encrypt(buffer);

			// insert the size of the encoded buffer at the start. 
			newBuffer = new byte[encryptedBuffer.length + 4];
			// The first four bytes hold the ciphertext length; Util.intToByteArray must return
			// exactly four bytes to match the offset of 4 below.
			byte[] sizeOfEncryptedBuffer = Util.intToByteArray(encryptedBuffer.length);
			for (int i=0; i < sizeOfEncryptedBuffer.length; ++i) {
				newBuffer[i] = sizeOfEncryptedBuffer[i];
			}
			for (int i=0; i < encryptedBuffer.length; ++i) {
				newBuffer[i+4] = encryptedBuffer[i];
			}
        }
        catch (EncryptionServiceException ese)
        {
            // The same message is used whether or not lastWrite is set.
            String message = "Error encrypting the final block of transaction log " + fileName + ".";
            logger.error(message, ese);
            throw new ExportFileException(message, ese);
        }
        
        return newBuffer;
    }

    /**
     * @return Returns the exportDirectoryName.
     */
    public String getExportDirectoryName()
    {
        return exportDirectoryName;
    }

    /**
     * @param exportDirectoryName The exportDirectoryName to set.
     */
    public void setExportDirectoryName(String exportDirectoryName)
    {
        this.exportDirectoryName = exportDirectoryName;
    }

    /**
     * @return Returns the storeID.
     */
    public String getStoreID()
    {
        return storeID;
    }

    /**
     * @param storeID The storeID to set.
     */
    public void setStoreID(String storeID)
    {
        this.storeID = storeID;
    }

    /**
     * @return Returns the export file name.
     */
    public String getFileName()
    {
        return fileName;
    }

    /**
     * @param fileName The fileName to set.
     */
    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    /**
     * @return instance of the encryption service
     */
    protected KeyStoreEncryptionServiceIfc getEncryptionService()
    {
        if (service == null)
        {
            // Looked up once and cached; a null result is looked up again on the next call.
            service = (KeyStoreEncryptionServiceIfc) BeanLocator.getServiceBean("service_KeyStoreEncryptionService");
        }
        return service;
    }

	/**
	 * Cipher settings come from the keystore service, so these getters throw and the setters below
	 * ignore their values.
	 */
	public String getBlockTypeAndPadding()
	{
		throw new UnsupportedOperationException(UNSUPPORTED_METHOD_MSG);
	}

	public void setBlockTypeAndPadding(String blockTypeAndPadding)
	{
	}

	public String getCipherName()
	{
		throw new UnsupportedOperationException(UNSUPPORTED_METHOD_MSG);
	}

	public void setCipherName(String cipherName)
	{
	}

	public String getKey()
	{
		throw new UnsupportedOperationException(UNSUPPORTED_METHOD_MSG);
	}

	public void setKey(String key)
	{
	}
}
