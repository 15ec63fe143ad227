package oracle.retail.stores.exportfile.simtlog;

import java.util.ArrayList;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResult;

/**
 * Implementation of the SIMTLogMappingResultIfc
 */
public class SIMTLogMappingResult extends RTLogMappingResult
{

   /**
    * Constructor for this class. Sets up initial list of transaction records.
    */
   public SIMTLogMappingResult()
   {
      // Starts empty; the inherited shipping list is not touched here, so
      // addTransactionShippingRecord relies on the parent having created it.
      this.transactionRecords = new ArrayList<RecordFormatIfc>();
   }

   /**
    * Initialize this class with required information
    * 
    * @param entityMapper the entity mapper instance to be used to retrieve
    *           mapping
    * @throws ExportFileException if errors occur initializing
    */
   public void initialize(EntityMapperIfc entityMapper) throws ExportFileException
   {
      // SIMTLog does not require these fields yet
   }

   /**
    * Add a record to transactionRecords based on the physical line number the
    * record will show up in the SIMTLog file, so that the format result can
    * correctly report record number.
    * <p>
    * Gaps before the line number are filled with place holder records, which
    * are not exportable and are therefore skipped when the content is built.
    * 
    * @param transactionRecord the record format generated from record format factory
    * 
    * @param lineNumber line no. of where to add the record
    */
   public void addTransactionRecord(RecordFormatIfc transactionRecord, int lineNumber)
   {
      // If we have exactly the same number of records as the line #, add it on
      // the end of the list
      if (lineNumber == transactionRecords.size())
      {
         // Here lineNumber is used directly as the 0-based list index, unlike the shipping list,
         // which subtracts one.
         transactionRecords.add(transactionRecord);
      }
      // But if we already have a record there, replace it
      else if (lineNumber <= transactionRecords.size())
      {
         // An existing entry is overwritten, so a second record for the same line replaces the
         // first rather than shifting later lines down.
         transactionRecords.set(lineNumber, transactionRecord);
      }
      else
      {
         // Pads up to lineNumber with placeholders. For example, with 2 records and lineNumber 5,
         // indexes 2 to 4 get placeholders and the record lands at index 5.
         for (int i = transactionRecords.size(); i < lineNumber; i++)
         {
            transactionRecords.add(new SIMTLogPlaceHolderRecordFormat());
         }

         transactionRecords.add(transactionRecord);
      }
   }

   /**
    * Adds a record to transactionShippingRecords based on the line number the
    * record will show up in the RTLog file, so that the format result can
    * correctly report record number.
    * 
    * @param transactionShippingRecord the record format generated from record format factory
    * @param lineNumber line no. of where to add the record
    */
   public void addTransactionShippingRecord(RecordFormatIfc transactionShippingRecord, int lineNumber)
   {
      // Get the index into the transactionShippingRecords list
      int index = lineNumber - 1; // list is 0-based

      // If we have exactly the same number of records as the line #, add it on
      // the end of the list
      if (index == transactionShippingRecords.size())
      {
         // The line number is 1-based here. For example, line 1 on an empty list has index 0 and
         // is appended.
         transactionShippingRecords.add(transactionShippingRecord);
      }
      // But if we already have a record there, replace it
      else if (index >= 0 && index < transactionShippingRecords.size())
      {
         // The index >= 0 check keeps line numbers of 0 or less out of this branch; they fall to
         // the else branch, which adds no padding and appends at the end.
         transactionShippingRecords.set(index, transactionShippingRecord);
      }
      else
      {
         // With 1 shipping record and line 4 (index 3), index 1 and index 2 get placeholders
         // before the record is appended at index 3.
         for (int i = transactionShippingRecords.size(); i < index; i++)
         {
            transactionShippingRecords.add(new SIMTLogPlaceHolderRecordFormat());
         }

         transactionShippingRecords.add(transactionShippingRecord);
      }
   }
}
