/*
 * Supplies the Japanese text for the same interface as a ListResourceBundle chosen by getBundle
 * for the ja_JP locale. It mirrors the keys of the en_US table, so the code that looks up text
 * needs no per-language branches. Lookups read the table below once through getContents and serve
 * later requests from the base class's map.
 */
package resource;

import java.util.ListResourceBundle;

/**
 * The ja_JP suffix must match the locale exactly for bundle lookup to find this class.
 */
public class jsqltool_ja_JP extends ListResourceBundle
{

	/**
	 * Each key must stay spelled exactly as in the English table, including odd spellings such as
	 * Blob_lenght_is_too_big; a key missing here falls back to a parent bundle or fails with
	 * MissingResourceException. The % marks stand where the English text has them, though their
	 * place in the sentence differs, as in fail_to_show_as_image. Any substitution is done by the
	 * caller, so the mark only needs to be present, not in the same position.
	 */
	private static final Object[][] contents = new String[][]
	{
	{"SQL_Result", "SQL結果"},
        { "Do_you_want_to_quit", "JSQLを終了しますか？" },
	{ "JSQL_Exit", "JSQLの終了" },
	{ "not_found", " 検出されませんでした"},
	{ "initialization_error_", "初期化エラー:"},
	{ "No_SQL_command_", "SQLコマンドがありません"},
	{ "In_Process", "処理中"},
	{ "Process_done", "処理完了"},
	{ "No_connection", "接続なし"},
	{ "Process_fail", "処理失敗"},
	{ "Query_complete", "クエリ完了"},
	{ "Running_batch_file", "バッチファイル実行中"},
	{ "Total_", "合計: "},
	{ "MAX_Row_", "最大行 = "},
	{ "Login", "ログイン"},
	{ "Connect_Database", "データベースに接続"},
	{ "Disconnect_Database", "データベースを切断"},
	{ "File", "ファイル"},
	{ "Exit", "終了"},
	{ "Save_Command", "コマンドの保存"},
	{ "Load_Command", "コマンドのロード"},
	{ "Run", "実行"},
	{ "Execute_Command", "コマンドの実行"},
	{ "Execute_Batch", "バッチの実行"},
	{ "Option", "オプション"},
    { "Preferences", "プリファレンス"},
	{ "Help", "ヘルプ"},
	{ "Website", "DBMaster ウェブサイト"},
	{ "About", "バージョン情報"},
	{ "Load_file_successful", "ファイルのロードに成功しました"},
	{ "Warning", "警告"},
	{ "file_does_not_exist", "ファイル % は存在しません。"},
	{ "Load_Failed", "ロードに失敗しました"},
	{ "Setup_preferences", "セットアッププリファレンス"},
	{ "Run_SQL_F5", "SQL(F5) の実行"},
	{ "Clear_command_F4", "コマンド(F4) のクリア"},
	{ "Default", "デフォルト"}, 
	{ "Auto", "自動"},
	{ "Choose_encoding_of_input_file", "入力ファイルのエンコーディングを選択"},
	{ "Please_select_an_input_file", "入力ファイルを選択してください :"},
	{ "Please_select_an_output_file", "出力ファイルを選択してください :"},
	{ "Choose_encoding_method", "エンコーディングメソッドの選択 :"},
	{ "Ok", "Ok"},
	{ "Cancel", "キャンセル"},
	{ "Please_input_batch_file", "バッチファイルを入力してください。"},
	{ "Please_specify_an_output_file_name", "出力ファイル名を指定してください。"},
        { "file_cannot_be_readed", "ファイル % を読み取れません。このファイルの読み取り権限があるかどうか確認してください。"},
	{ "file_cannot_be_written", "ファイル % に書き込めません。このファイルの書き込み権限があるかどうか確認してください。"},
	{ "file_cannot_is_existed", "ファイル % が存在しています。上書きしますか？"},
	
	{ "Show_query_result_table", "クエリ結果テーブルの表示"},
	{ "OK", "OK"},
    { "User_Preferences", "ユーザープリファレンス"},
	{ "Language_choice", "言語の選択 : "},
	{ "Max_history_command", "最大履歴コマンド: "},
	
	{ "Max_number_of_Records", "レコードの最大数: "},
    { "General", "一般"},
	{ "Table", "テーブル"},
	{ "Invalid_number_of_record", "レコードの無効な数"},
	
	{ "Invalid_number_of_history_command", "履歴コマンドの無効な数"},
	{ "Database", "データベース :"},
	{ "User_name", "ユーザー名 :"},
	
	{ "Password", "パスワード :"},
	{ "Please_input_users_name", "ユーザー名を入力してください"},
  { "No_database_connected", "接続しているデータベースがありません"},
	{ "Database_connected", "データベースに接続しました"},
  { "Execution_Complete", "実行が完了しました"},
	
	{ "syntax_error_not_valid_sql_command", "構文エラー: 有効なSQLコマンドがありません。"},
	{ "no_connection", "接続なし"},
	{ "rows_selected", "行が選択されました"},
	{ "error", "エラー"},
	{ "execution_time", "実行時間 : "},
	{ "rows_inserted", "行が挿入されました"},
	{ "rows_deleted", "行が削除されました"},
	{ "rows_updated", "行が更新されました"},
	{ "rows_effected", "行が変更されました"},

	{ "Save_table_successful", "テーブルの保存に成功しました"},
	{ "Save_table_fail", "テーブルの保存に失敗しました"},
	{ "save_command_to", "コマンドを以下に保存 :"},
	{ "save_as", "名前を付けて保存"},

	{ "Save_file_successful", "ファイルの保存に成功しました"},
	{ "Save_file_fail", "ファイルの保存に失敗しました"},
	{ "Save_Fail", "保存に失敗"},
	
	{ "Remove", "削除"},
	{ "Remove_all", "すべて削除"},
	{ "Page_Up", "ページアップ"},
	{ "Page_Down", "ページダウン"},
	{ "First_Page", "最初のページ"},
	{ "Last_Page", "最後のページ"},
        { "Save_Table", "テーブルの保存"},

	{ "fail_to_show_as_image", "% イメージとして表示するのに失敗しました"},
	{ "Blob_lenght_is_too_big", "値の長さは % バイトです。最初の 10240 バイトだけを表示します。"},
	{ "Cannot_show_as_text_file_format", "% の値はテキストとして表示できません。"},
	{ "The_length_of_blob", "値の長さは "},
	{ "bytes", " バイトで、イメージとして表示するには長すぎます。"},
	{ "Suggest_to_export", "ファイルにエクスポートしてください。"},
	{ "Please_input_user_name", "ユーザー名を入力してください"}	
    };


	/**
	 * Called by the base class when it first needs a value. Each row must be a two-element key and
	 * value pair with neither part null, or loading the bundle throws.
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the shared array itself. A duplicate key in it would be silently overwritten by
		// the later row when the base class builds its map.
		return contents;
	}

}
