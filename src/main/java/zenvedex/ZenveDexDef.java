/*
 * Shared constants: data-type codes, name and buffer lengths, page limits, backup and restore
 * modes, recovery states, status codes and about-box selectors. Nearly all are static final.
 * READ_ONLY, WRITABLE, the ENG_* states, RTN_OK and ERR_ROV_NEED_MORE are plain static fields.
 */
package zenvedex;

public class ZenveDexDef { 
    /**
     * Type codes keep their low 8 bits zero and differ in the upper bits.
     */
    public static final int CHAR_TYP =   0x1000;
    public static final int INT_TYP  =   0x2000;    

    public static final int FILE_TYP=    0xd200;
    public static final int ADRARRY_TYP=    0x9100;	
    public static final int BOOLEAN_TYP= 0xa000;
    public static final int TIME_TYP=    0xb000;
    public static final int DBF_TYP =    0xc000;							// DbsFil type
    public static final int BBF_TYP =    0xc100;							// BufFil type
    public static final int TMPF_TYP =   0xc200;							// TmpFil type
    public static final int INTERVL_TYP=    0xc400;
    public static final int RVAL_TYP =   0xc800;							// Rel value type
    public static final int MSTR_TYP =   0xd100; 							// Master file  

    /**
     * Lengths are shorts, so each must fit in the range up to 32767.
     */
    public static final short LEN_FNAME  	= 255;
    public static final short DD_MAX_SLAVE	= 256;
    public static final short MAX_JNLFILE  	= 8 ; 
    public static final short LEN_BUFFER  	= 1024;
    public static final short LEN_DBNAME	= 128;
    public static final short LEN_NTSDBNAME	= 129;	//128+1
    public static final short LEN_TBNAME	= 128;
    public static final short LEN_ID  		= 128;
    public static final short LEN_USRNAME   = 128;
    public static final short LEN_PASSWORD  = 16;
	public static final short DEFAULT_PRECISION	= 17;
	public static final short DEFAULT_SCALE 		= 6;
    public static final short MAX_INTERVAL_DIGIT 	= 3;
    public static final int MAX_SCHEDULE_INTEVAL_DAY  = 365;

	public static final int MAX_PAGES_DIGIT  = 6;
	/**
	 * 524287 is 2^19 - 1, which is six digits and so fits MAX_PAGES_DIGIT.
	 */
	public static final int MAX_PAGES  		 = 524287;	
	public static final int MIN_PAGES  		 = 3;
	/**
	 * 8192 still fits in a short.
	 */
	public static final short BYTES_PER_PAGE = 8192;
	public static final short MAX_COLSIZE_DIGIT  = 4;
    
	/**
	 * These page markers, 251 and 252, sit just below 256.
	 */
	public static final int PG_NPE=		251;	/* next page link */
	public static final int NUMPTE= 		252;
    public static final String CONFIG_R = "r";
    public static final String CONFIG_W = "r+";
    public static String READ_ONLY = "0";
    public static String WRITABLE = "1";

    /**
     * Backup kinds are numbered 1 to 4, with no 0.
     */
    public static final int OFFLINE_FULL_BACKUP = 1;
    public static final int ONLINE_FULL_BACKUP = 2;    
    public static final int INCREMENTAL_BACKUP = 3;    
    public static final int INCREMENTAL_BACKUP_TO_CURRENT = 4;    

    public static final int DM_FULL_BACKUP_TAPE  = 1;
    public static final int DM_FULL_RESTORE_TAPE = 2;
    /**
     * Full-backup progress states are 0 (none), 1 (started) and 2 (finished).
     */
    public static final int FULL_BACKUP_NONE = 0;
    public static final int FULL_BACKUP_BEGIN = 1;	//Dmfullbak start
    public static final int FULL_BACKUP_END = 2;	//Dmfullbak end	

    /**
     * Recovery states run from 0 to 3. ENG_ART_ROV and ENG_JNLOVER share the value 3.
     */
    public static int ENG_BEG_ROV = 0;
    public static int ENG_INP_ROV = 1;
    public static int ENG_END_ROV = 2;
    public static int ENG_ART_ROV = 3;    // need to operate artool
    public static int ENG_JNLOVER = 3;    // jnl file over

    /**
     * RTN_OK is 0 and ERR_ROV_NEED_MORE is 53.
     */
    public static int RTN_OK = 0;
    public static int ERR_ROV_NEED_MORE = 53;

    /**
     * About-box selectors are consecutive indexes 0 to 5, one for each tool.
     */
    public static final int ABOUTBOX_JDBATOOL = 0;
    public static final int ABOUTBOX_JSERVERMANAGER = 1;
    public static final int ABOUTBOX_JCONFIGURATIONTOOL = 2;
    public static final int ABOUTBOX_DATATRANSFERTOOL = 3;
    public static final int ABOUTBOX_DATABASEMONITOR = 4;
    public static final int ABOUTBOX_JSQL = 5;

}
