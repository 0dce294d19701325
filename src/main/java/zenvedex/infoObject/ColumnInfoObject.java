/*
 * Describes one table column: its name, a JDBC type code, a DBMaker type name, precision, scale,
 * nullability and editability. Each constructor takes one form of the type and derives the other.
 * The int form goes through getDBMakerDataType(int) and the String form through
 * getDBMakerDataType(String). The two mappings are not inverses: BIT, TINYINT and SMALLINT all
 * become "smallint", which maps back to BIT. toString returns the column name and setValue
 * replaces it, so a list or combo box shows and edits that name.
 */
package zenvedex.infoObject;

import java.sql.Types;

public class ColumnInfoObject implements ComboBoxObject{
    /**
     * The no-argument constructor keeps these defaults, including a null dataType, so dataType
     * must be set before getDataType is called.
     */
    public int type = 0;
    public int precision = 10;
    public int scale = 0;
    public boolean nullable = true;
    public boolean isEditable = true;
    public String colname = "";
    public String dataType = null;

    public ColumnInfoObject(String name, int type, int precision, int scale,
                            boolean nullable, boolean isEditable, String local_type)
    {
        this.colname = name;
        this.type = type;
        this.precision = precision;
        this.scale = scale;
        this.nullable = nullable;
        this.isEditable = isEditable;
        // local_type is not read; the type name comes only from the JDBC code.
        dataType = getDBMakerDataType(type);
        // An nclob column always gets precision 32767, whatever precision was passed in.
        if( dataType.equalsIgnoreCase("nclob") )
            this.precision = 32767;
        // A char column's precision is capped at 32767, so 40000 becomes 32767 and 100 stays 100.
        if( dataType.equalsIgnoreCase("char") && precision > 32767 )
            this.precision = 32767;
    }

    public ColumnInfoObject()
    {}

    public ColumnInfoObject(String colname, String dataType, int precision,
                               int scale, boolean nullable, boolean isEditable) {
        this.colname = colname;
        this.dataType = dataType;
        this.precision = precision;
        this.scale = scale;
        this.nullable = nullable;
        this.isEditable = isEditable;
        // The code is derived from the name, so "nvarchar" gives Types.VARCHAR and an unknown name
        // gives Types.CHAR.
        this.type = getDBMakerDataType(dataType);
    }

    public String getDataType()
    {
        // Trailing and leading blanks in the stored name are removed on each read.
        return dataType.trim();
    }

    public String getColName()
    {
        return colname;
    }
    public int getType()
    {
        return type;
    }
    public int getPrecision()
    {
        return precision;
    }

    public int getScale() {
        return scale;
    }

    public Boolean getNullable()
    {
        if(nullable)
            return Boolean.TRUE;
        else
            return Boolean.FALSE;
    }
    public String toString()
    {
        return colname;
    }

    /**
     * Several JDBC codes collapse to one name: BINARY and VARBINARY give "binary", DECIMAL and
     * NUMERIC give "decimal", FLOAT and REAL give "real", BLOB and CLOB give the long forms, and
     * any unlisted code gives "char".
     */
    public String getDBMakerDataType(int sqlType)
    {
        String typeStr = "char";
        switch (sqlType) {
            case Types.BINARY:
                typeStr = "binary";
                break;
            case Types.BIGINT:
                typeStr = "bigint";
                break;
            case Types.BIT:
                typeStr = "smallint";
                break;
            case Types.CHAR:
                typeStr = "char";
                break;
            case Types.DATE:
                typeStr = "date";
                break;
            case Types.DECIMAL:
                typeStr = "decimal";
                break;
            case Types.DOUBLE:
                typeStr = "double";
                break;
            case Types.FLOAT:
                typeStr = "real";
                break;
            case Types.INTEGER:
                typeStr = "integer";
                break;
            case Types.LONGVARBINARY:
                typeStr = "long varbinary";
                break;
            case Types.LONGVARCHAR:
                typeStr = "long varchar";
                break;
            case Types.NUMERIC:
                typeStr = "decimal";
                break;
            case Types.BLOB:
                typeStr = "long varbinary";
                break;
            case Types.CLOB:
                typeStr = "long varchar";
                break;
            case Types.REAL:
                typeStr = "real";
                break;
            case 301:
                typeStr = "file";
                break;
            case Types.SMALLINT:
                typeStr = "smallint";
                break;
            case Types.TIME:
                typeStr = "time";
                break;
            case Types.TIMESTAMP:
                typeStr = "timestamp";
                break;
            case Types.TINYINT:
                typeStr = "smallint";
                break;
            case Types.VARBINARY:
                typeStr = "binary";
                break;
            case Types.VARCHAR:
                typeStr = "varchar";
                break;
            case Types.NVARCHAR:
                typeStr = "nvarchar";
                break;
            // The raw codes -8 and -10 give "nchar" and "nclob"; the "nclob" result triggers the
            // precision override in the first constructor.
            case -8: //Types.NCHAR
                typeStr = "nchar";
                break;
            case -10: //Types.NCLOB
                typeStr = "nclob";
                break;
            default:
                typeStr = "char";
                break;
        }
        return typeStr;
    }

    public void setValue(String strValue)
    {
        colname = strValue;
    }

    /**
     * Matching ignores case, and inStr must not be null. National names map to their plain codes:
     * "nchar" gives CHAR, "nvarchar" gives VARCHAR and "nclob" gives LONGVARCHAR.
     */
    public int getDBMakerDataType(String inStr) {
        int type = Types.CHAR; // char
        if (inStr.equalsIgnoreCase("integer")) {
            type = Types.INTEGER;
        } else if (inStr.equalsIgnoreCase("binary")) {
            type = Types.BINARY;
        } else if (inStr.equalsIgnoreCase("smallint")) {
            type = Types.BIT;
        } else if (inStr.equalsIgnoreCase("long varbinary")) {
            type = Types.LONGVARBINARY;
        } else if (inStr.equalsIgnoreCase("char")) {
            type = Types.CHAR;
        } else if (inStr.equalsIgnoreCase("long varchar")) {
            type = Types.LONGVARCHAR;
        } else if (inStr.equalsIgnoreCase("date")) {
            type = Types.DATE;
        } else if (inStr.equalsIgnoreCase("decimal")) {
            type = Types.DECIMAL;
        } else if (inStr.equalsIgnoreCase("double")) {
            type = Types.DOUBLE;
        } else if (inStr.equalsIgnoreCase("real")) {
            type = Types.REAL;
        } else if (inStr.equalsIgnoreCase("time")) {
            type = Types.TIME;
        } else if (inStr.equalsIgnoreCase("timestamp")) {
            type = Types.TIMESTAMP;
        } else if (inStr.equalsIgnoreCase("varchar")) {
            type = Types.VARCHAR;
        } else if (inStr.equalsIgnoreCase("nchar")) {
            type = Types.CHAR;  // nchar
        } else if (inStr.equalsIgnoreCase("nvarchar")) {
            type = Types.VARCHAR;   // nvarchar
        } else if (inStr.equalsIgnoreCase("nclob")) {
            type = Types.LONGVARCHAR;   // long varchar
        }
        else if (inStr.equalsIgnoreCase("clob")) {
            type = Types.LONGVARCHAR;   // long varchar
        } else if (inStr.equalsIgnoreCase("blob")) {
            type = Types.LONGVARBINARY;   // long varbinary
        }
        else if (inStr.equalsIgnoreCase("nclob")) {
            type = -10;   // nclob
        } else
            type = Types.CHAR;
        return type;
    }
}
