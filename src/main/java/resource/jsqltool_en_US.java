/*
 * Supplies the US English text for the tool's menus, dialogs, status lines and result messages as
 * a ListResourceBundle keyed by identifier strings. ResourceBundle.getBundle with base name
 * resource.jsqltool and an en_US locale resolves to this class by its name suffix. The base class
 * calls getContents on the first lookup and copies the pairs into its own map, so the table below
 * is the only state and no call order is needed.
 */
package resource;

import java.util.ListResourceBundle;

/**
 * The lower-case class name is needed here because bundle lookup builds the class name from the
 * base name plus the locale suffix, so renaming it would stop getBundle from finding it.
 */
public class jsqltool_en_US extends ListResourceBundle
{

	/**
	 * Each row is a key and its text. Keys are case-sensitive, so Ok and OK, No_connection and
	 * no_connection, and Please_input_users_name and Please_input_user_name are separate entries.
	 * Because the array is really a String[][], storing a non-String value in it would throw
	 * ArrayStoreException. Values such as file_does_not_exist and Blob_lenght_is_too_big contain a
	 * % mark; getString returns the text unchanged, so any caller that wants a file name or length
	 * shown must replace the mark itself.
	 */
	private static final Object[][] contents = new String[][]
	{
	{ "SQL_Result", "SQL Result" },
    { "Do_you_want_to_quit", "Do you want to quit JSQL ?" },
	{ "JSQL_Exit", "JSQL Exit" },
	{ "not_found", " not found"},
	{ "initialization_error_", "initialization error:"},
	{ "No_SQL_command_", "No SQL command!"},
	{ "In_Process", "In Process"},
	{ "Process_done", "Process done"},
	{ "No_connection", "No connection"},
	{ "Process_fail", "Process fail"},
	{ "Query_complete", "Query complete"},
	{ "Running_batch_file", "Running batch file"},
	{ "Total_", "Total: "},
	{ "MAX_Row_", "MAX Row = "},
	{ "Login", "Login"},
	{ "Connect_Database", "Connect Database"},
	{ "Disconnect_Database", "Disconnect Database"},
	{ "File", "File"},
	{ "Exit", "Exit"},
	{ "Save_Command", "Save Command"},
	{ "Load_Command", "Load Command"},
	{ "Run", "Run"},
	{ "Execute_Command", "Execute Command"},
	{ "Execute_Batch", "Execute Batch"},
	{ "Option", "Option"},
    { "Preferences", "Preferences"},
	{ "Help", "Help"},
	{ "Website", "DBMaker Website"},
	{ "About", "About"},
	{ "Load_file_successful", "Load file successful !"},
	{ "Warning", "Warning"},
	{ "file_does_not_exist", "File % does not exist."},
	{ "Load_Failed", "Load Failed"},
	{ "Setup_preferences", "Setup Preferences"},
	{ "Run_SQL_F5", "Run SQL(F5)"},
	{ "Clear_command_F4", "Clear command(F4)"},
	{ "Default", "Default"},
	{ "Auto", "Auto"},
	{ "Choose_encoding_of_input_file", "Choose encoding of input file"},
	{ "Please_select_an_input_file", "Please select an input file :"},
	{ "Please_select_an_output_file", "Please select an output file :"},
	{ "Choose_encoding_method", "Choose encoding method :"},
	{ "Ok", "Ok"},
	{ "Cancel", "Cancel"},
	{ "Please_input_batch_file", "Please input batch file."},
	{ "Please_specify_an_output_file_name", "Please specify an output file name."},
	{ "file_cannot_be_readed", "File % cannot be readed, please check your read privilege for this file."},
	{ "file_cannot_be_written", "File %  cannot be written, please check your write privilege for this file."},
	{ "file_cannot_is_existed", "File %  is existed. Do you want to overwirte it ?"},
	
	{ "Show_query_result_table", "Show query result table"},
	{ "OK", "OK"},
    { "User_Preferences", "User Preferences"},
	{ "Language_choice", "Language choice : "},
	{ "Max_history_command", "Max history command: "},
	
	{ "Max_number_of_Records", "Max number of Records: "},
    { "General", "General"},
	{ "Table", "Table"},
	{ "Invalid_number_of_record", "Invalid number of record"},
	
	{ "Invalid_number_of_history_command", "Invalid number of history command"},
	{ "Database", "Database :"},
	{ "User_name", "User name :"},
	
	{ "Password", "Password :"},
	{ "Please_input_users_name", "Please input user name ?"},
    { "No_database_connected", "No database connected"},
	{ "Database_connected", "Database connected"},
    { "Execution_Complete", "Execution Complete!"},
	
	{ "syntax_error_not_valid_sql_command", "Syntax error: Not valid SQL command."},
	{ "no_connection", "No connection!"},
	{ "rows_selected", "row(s) selected"},
	{ "error", "ERROR"},
	{ "execution_time", "Execution time : "},
	{ "rows_inserted", "row(s) inserted."},
	{ "rows_deleted", "row(s) deleted."},
	{ "rows_updated", "row(s) updated."},
	{ "rows_effected", "row(s) effected."},

    { "Save_table_successful", "Save table successful !"},
	{ "Save_table_fail", "Save table fail !"},
	{ "save_command_to", "Save command to :"},
	{ "save_as", "Save as"},

	{ "Save_file_successful", "Save file successful !"},
	{ "Save_file_fail", "Save file fail !"},
	{ "Save_Fail", "Save Fail"},
	
	{ "Remove", "Remove"},
	{ "Remove_all", "Remove All"},
	{ "Page_Up", "Page Up"},
	{ "Page_Down", "Page Down"},
	{ "First_Page", "First Page"},
	{ "Last_Page", "Last Page"},
	{ "Save_Table", "Save Table"},

	{ "fail_to_show_as_image", "Fail to show as % image"},
	{ "Blob_lenght_is_too_big", "The value is % bytes long; only the first 10240 bytes are shown."},
	{ "Cannot_show_as_text_file_format", "The value of % cannot be shown as text."},
	{ "The_length_of_blob", "The value is "},
	{ "bytes", " bytes long, too long to be shown as an image. "},
	{ "Suggest_to_export", "Please export it to a file."},
	{ "Please_input_user_name", "Please input user name !"}	
    };


	/**
	 * Asking for a key not in this table does not return null: getString checks any parent bundle
	 * and then throws MissingResourceException.
	 */
	@Override
	public Object[][] getContents()
	{
		// The shared static array is handed out directly rather than copied. Edits to it made
		// after the first lookup would not show up, since the base class reads it once into its
		// map.
		return contents;
	}

}
