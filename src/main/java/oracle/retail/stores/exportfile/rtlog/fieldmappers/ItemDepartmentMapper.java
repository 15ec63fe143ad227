/*
 * Fills the department field of an item record and also sets the record's Class and Subclass
 * fields. The incoming value is a merchandise hierarchy group id. A "level:code" form is split by
 * fixed positions; otherwise the group is resolved through the ST_ASCTN_MRHRC association table
 * and the CO_MRHRC_LV level table. When there is no group id, or neither path yields a department,
 * the item row's ID_DPT_POS column is used instead.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.common.utility.Util;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;
import oracle.retail.stores.xmlreplication.result.TableIfc;

import org.apache.log4j.Logger;

public class ItemDepartmentMapper extends FieldMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{
   protected static final Logger logger = Logger.getLogger(ItemDepartmentMapper.class);
   /**
    * Compared against upper-cased level names from CO_MRHRC_LV, so a stored name such as "Class"
    * still matches.
    */
   protected final String CLASS    = "CLASS";
   protected final String SUBCLASS = "SUBCLASS";
   protected final String DEPARTMENT = "DEPARTMENT";

   public ItemDepartmentMapper()
   {
      super();
   }

   @Override
   public int map(String columnValue, Row currentRow, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
   {
      try
      {
         if (Util.isEmpty(columnValue))
         {  // no merchandise hierarchy id,
            //  map using the department column
            mapUsingDepartmentColumn(currentRow, field);
         }
         else
         {
            // A colon at position 0 does not count, so a value like ":0001" takes the table lookup
            // path instead.
            if(columnValue.indexOf(":")>0){
               mapFormattedMerchandiseHierarchy(columnValue, field, record);
            }
            else
            {  // look the group up in the merchandise hierarchy tables
               mapUsingMerchandiseHierarchy(columnValue,  currentRow, columnMap,field, record, entity, entityMapper);
            }
            // Only the department field is checked and refilled here, so Class and Subclass keep
            // whatever the hierarchy path wrote, possibly empty strings.
            if (Util.isEmpty(field.getValue()))
            { // nothing found in the hierarchy,
              //  map using the department column
               mapUsingDepartmentColumn(currentRow, field);
            }
         }
    }
      catch (ExportFileException e)
      {
         throw e;
      }
      catch (Exception e)
      {
         logger.warn("Failed mapping the Item Department/Class and Subclass Fields. " + e.getMessage(), e);
         // Any other failure, including one from the hierarchy table lookups, is rethrown with its
         // message and the caught exception's cause.
         throw new ExportFileException(e.getMessage(), e.getCause());
      }

      return ColumnMapIfc.SUCCESS;
   }
   
   /**
    * For "L:000100020003" the part after the first colon is "000100020003" and the department is
    * its first four characters, "0001". A code shorter than four characters yields "" with a
    * warning, and a value with no colon after position 0 is returned whole.
    */
   protected String getDepartmentId(String groupId) throws ExportFileException{
     String departmentId = "";
     int index = groupId.indexOf(":");
     if(index>0){
       String groupIdWithoutLevel = groupId.substring(index + 1);
       if(groupIdWithoutLevel.length() >=4){
         departmentId = groupIdWithoutLevel.substring(0, 4);
       }
       else
       {
         String errorMessage = "Invalid Department Format.";
         logger.warn(errorMessage);
         // no exception is thrown.  
       }
     }
     else{
       departmentId = groupId;
     }
     return departmentId;
   }
   /**
    * Takes characters 4 to 7 of the code after the colon, so "L:000100020003" gives "0002". A code
    * under eight characters gives "".
    */
   protected String getClassId(String groupId) throws ExportFileException{
     String classId = "";
     int index = groupId.indexOf(":");
     if(index>0){
       String groupIdWithoutLevel = groupId.substring(index + 1);
       if(groupIdWithoutLevel.length() >=8){
         classId = groupIdWithoutLevel.substring(4, 8);
       }
       else
       {
         String errorMessage = "Invalid Class Format.";
         logger.warn(errorMessage);
         // no exception is thrown.  
       }
     }
     else{
       classId = groupId;
     }
     return classId;
   }
   /**
    * Takes characters 8 to 11 of the code after the colon, so "L:000100020003" gives "0003". A
    * code under twelve characters gives "".
    */
   protected String getSubClassId(String groupId) throws ExportFileException{
     String subClassId = "";
     int index = groupId.indexOf(":");
     if(index>0){
       String groupIdWithoutLevel = groupId.substring(index + 1);
       if(groupIdWithoutLevel.length() >=12){
         subClassId = groupIdWithoutLevel.substring(8, 12);
       }
       else
       {
         String errorMessage = "Invalid SubClass Format.";
         logger.warn(errorMessage);
       }
     }
     else{
       subClassId = groupId;
     }
     return subClassId;
   }
   /**
    * Unlike the id getters, this accepts a colon at index 0 and then returns "". Without a colon
    * it also returns "".
    */
   protected String getLevel(String groupId){
     String level ="";
     int index = groupId.indexOf(":");
     if(index>-1){
       level = groupId.substring(0, index);
     }
     return level;
   }

   /**
    * Resolves the group's level name and walks up the hierarchy: a department is the group itself,
    * a class's parent is the department, and a subclass's parent is the class whose own parent is
    * the department. An unknown group or level leaves all three ids empty.
    */
   public void mapUsingMerchandiseHierarchy(String groupId, Row currentRow, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper)
       throws Exception{
       TableIfc table = entity.getTable("ST_ASCTN_MRHRC");
       String departmentId = "";
       String classId = "";
       String subClassId ="";
       String level = "";
       try 
       {
         // search thru the ST_ASCTN_MRHRC table
         //   for the row whose child group id is the given group
         Row groupAssociation = findFirstRowWhere(table, "ID_MRHRC_GP_CHLD", groupId);
         if(groupAssociation != null){
           
           level= groupAssociation.getFieldValueAsString("ID_MRHRC_LV");
           // Find the level row
            TableIfc tableLevel = entity.getTable("CO_MRHRC_LV");
            Row levelRow = findFirstRowWhere(tableLevel, "ID_MRHRC_LV", level);
            if(levelRow !=null){
              //   and it's name (CLASS, DEPARTMENT, SUBCLASS)
              String levelName = levelRow.getFieldValueAsString("NM_MRHRC_LV");
              // The three checks are independent ifs; a level name matching none of them leaves
              // every id empty.
              if(levelName.toUpperCase().equals(DEPARTMENT)){
                departmentId = groupId;
              }
              if(levelName.toUpperCase().equals(CLASS)){
                classId = groupId;
                //  the department is the parent of the class
                departmentId =  groupAssociation.getFieldValueAsString("ID_MRHRC_GP_PRNT"); 
              }
              if(levelName.toUpperCase().equals(SUBCLASS)){
                subClassId = groupId;
                //  to get the department, we need to get the
                //   class id parent (i.e. group id child)
                //    then get that parent
                classId = groupAssociation.getFieldValueAsString("ID_MRHRC_GP_PRNT");
                departmentId = findParent(entity, classId);
              }
            
            }
         }
     } // try
     catch (ExportFileException e)
     {
        throw e;
     }

       // All three fields are always written, so earlier Class or Subclass values are overwritten
       // even when the lookup finds nothing.
       field.setValue(departmentId);
       record.getFieldFormat("Class").setValue(classId);
       record.getFieldFormat("Subclass").setValue(subClassId);
     } // mapUsingMerchandiseHierarchy


   
   /**
    * Returns "" when no association row has nodeID as its child, which leaves the department empty
    * for an orphan class.
    */
   protected String findParent(EntityIfc entity, String nodeID) throws Exception
   {
     String parentNodeID = "";
     TableIfc table = entity.getTable("ST_ASCTN_MRHRC");
     Row row = findFirstRowWhere(table, "ID_MRHRC_GP_CHLD", nodeID);
     if(row != null){
       parentNodeID = row.getFieldValueAsString("ID_MRHRC_GP_PRNT");
     }
     return parentNodeID;
   }


   /**
    * Which ids are filled depends on the prefix: department only, department and class, or all
    * three for the sub-class level. An unrecognised prefix writes empty strings to all three
    * fields.
    */
   protected void mapFormattedMerchandiseHierarchy(String groupId, FieldFormatIfc field, RecordFormatIfc record)
   throws ExportFileException
   {

     String departmentId = "";
     String classId ="";
         String subClassId ="";
         String level= "";
         
         level = getLevel(groupId);
         if(level.equals(DEPARTMENT_LEVEL)){
           departmentId = getDepartmentId(groupId);
         }
         else if(level.equals(CLASS_LEVEL)){
           departmentId = getDepartmentId(groupId);
           classId = getClassId(groupId);
         }
         else if(level.equals(SUB_CLASS_LEVEL)){
           departmentId = getDepartmentId(groupId);
           classId = getClassId(groupId);
           subClassId = getSubClassId(groupId);
         }
         field.setValue(departmentId);
         record.getFieldFormat("Class").setValue(classId);
         record.getFieldFormat("Subclass").setValue(subClassId);
  }
   // Maps the department from the ID_DPT_POS column of the item row
   protected void mapUsingDepartmentColumn(Row itemRow, FieldFormatIfc field)
         throws ExportFileException
   {
      try
      {
         // A POS department value without a colon passes through getDepartmentId unchanged. A read
         // failure is logged and leaves the field as it was.
         String departmentId = itemRow.getFieldValueAsString("ID_DPT_POS");
         field.setValue(getDepartmentId(departmentId));
      }
      catch (ReplicationExportException e)
      {
         logger.warn("Failed mapping the Item Department Field." + e.getMessage(), e);
         // no exception is thrown
      }
   }

}
