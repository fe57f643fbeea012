/*
 * Holds the game's global state in static fields: settings, play counters, display formats,
 * per-table best-time rankings and unlock flags. It also reads and writes that state as an
 * encrypted, checksummed save file. The static initializer resets everything through init, which
 * needs Info.resources to be available already. load must run before save does anything, because
 * save returns early until load has set isSaveOK. addScore, unlock and incrementPlayDay change the
 * in-memory state. retrySubmitScore and submitAchievements push pending results to the online
 * service and save again when something was sent.
 */
package com.dalnenor.pj009.main;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.io.file.FileIO;
import com.dalnenor.fw.util.Cryptographer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Settings {
	public final static float WORLD_WIDTH = 8;
	public final static float WORLD_HEIGHT = 13.6f;
	public final static float WORLD_AD_HEIGHT = 1.3f;
	public final static String MARKET_URL = "https://play.google.com/store/apps/details?id=com.dalnenor.pj009.main";
	public final static String HIZA_GAMES_URL = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID";

	/**
	 * Sixteen leaderboard ids in four groups of four. retrySubmitScore picks the entry for table
	 * [i][j] as LB[i * 4 + j], so the order must follow the first two indices of records.
	 */
	public final static int LB[] = {
		R.string.leaderboard_addition_beginner,
		R.string.leaderboard_addition_elementary,
		R.string.leaderboard_addition_intermediate,
		R.string.leaderboard_addition_advanced,
		R.string.leaderboard_subtraction_beginner,
		R.string.leaderboard_subtraction_elementary,
		R.string.leaderboard_subtraction_intermediate,
		R.string.leaderboard_subtraction_advanced,
		R.string.leaderboard_multiplication_beginner,
		R.string.leaderboard_multiplication_elementary,
		R.string.leaderboard_multiplication_intermediate,
		R.string.leaderboard_multiplication_advanced,
		R.string.leaderboard_division_beginner,
		R.string.leaderboard_division_elementary,
		R.string.leaderboard_division_intermediate,
		R.string.leaderboard_division_advanced
	};

	public static boolean notificationEnabled;
	public static int rateMsgCount;
	public static int playGameCount;
	public static int playDayCount;
	public static String countedDate;
	public static boolean bgmEnabled;
	public static boolean seEnabled;
	public static boolean rateMsgEnabled;
	public static String shosu;
	public static String yyyymmdd;
	public static String hhmm;
	public static char warizan;
	public static char kakezan;
	public static int correctMark;

	private final static int SAVE_FORMAT_VERSION = 3;
	public static String yyyy;

	/**
	 * Indexed [first][second][rank]: sixteen tables of five rows each. addScore keeps each table
	 * sorted by ascending time, and the time 999.9 marks an empty row.
	 */
	public final static Record[][][] records = new Record[4][4][5];
	/**
	 * Same first two indices as records; true means that table cannot be played yet.
	 */
	public final static boolean[][] locked = new boolean[4][4];
	public static int[] ySelDifficulty = new int[4];
	public static int yTtype;
	/**
	 * Stays false until load has finished, whether load succeeded or not, so a save made before
	 * loading cannot overwrite the file with default values.
	 */
	static boolean isSaveOK = false;

	static {
		// Computed once when the class loads, so it does not change if the app runs across a new
		// year.
		yyyy = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());
		init(false);
	}

	// 設定の初期化
	public static void init(boolean isForceShowRate) {
		clearScore();
		clearSetting(isForceShowRate);
	}

	// すべてのスコアを初期化する
	public static void clearScore() {
		// Each row gets a fresh Record. load writes into these existing objects rather than
		// creating new ones, so they must exist before any load.
		for (int diff = 0; diff < records.length; ++diff) {
			for (int mode = 0; mode < records[diff].length; ++mode) { // 1桁, 2桁...
				for (int rank = 0; rank < records[diff][mode].length; ++rank) { // 1位, 2位...
					records[diff][mode][rank] = new Record();
				}
			}
			ySelDifficulty[diff] = 0;
		}
		yTtype = 0;

		for (int diff = 0; diff < locked.length; ++diff) {
			for (int mode = 0; mode < locked[diff].length; ++mode) { // 1桁, 2桁...
				// Only the first column of each row starts unlocked; in debug mode all sixteen
				// start unlocked.
				locked[diff][mode] = (mode == 0) ? false : true;
				if(Info.isDebugMode){
					locked[diff][mode] = false;
				}
			}
		}
	}

	/**
	 * One ranking row. recordedDay must keep the "yyyy/MM/dd HH:mm" layout, because toString cuts
	 * it at fixed positions 0–10 and 11–16.
	 */
	public static class Record {
		public float time;
		public String recordedDay;
		public boolean isSubmit;
		/**
		 * Empty row: the sentinel time 999.9 and a submitted flag of true, so retrySubmitScore
		 * never tries to send it.
		 */
		public Record(){
			time = 999.9f;
			recordedDay = (new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())).format(new Date())+" 00:00";
			isSubmit = true;
		}
		public Record(float t,String s,boolean is){
			time = t;
			recordedDay = s;
			isSubmit = is;
		}
		@Override public String toString(){
			// The time is left-padded with '!' to five characters, then date and time are joined
			// with '!'. Each part is rewritten through the locale templates in shosu, yyyymmdd and
			// hhmm. For example, 12.5 becomes "!12.5" before the decimal separator is replaced.
			return addSp(numFormat(String.valueOf(time), shosu),5)+"!"+dateFormat(recordedDay.substring(0, 10), yyyymmdd)+"!"+timeFormat(recordedDay.substring(11, 16), hhmm);
		}
	}

	// すべての設定を初期化する
	public static void clearSetting(boolean isForceShowRate) {
		bgmEnabled = true;
		seEnabled = true;
		notificationEnabled = true;
		if(isForceShowRate){
			rateMsgEnabled = true;
		}else if(Info.isDebugMode){
			// When the rate message is not forced on, debug mode flips the flag on every reset
			// instead of leaving it as it was.
			rateMsgEnabled = !rateMsgEnabled;
		}
		rateMsgCount = 0;
		playGameCount = 0;
		playDayCount = 0;
		// Fixed past baseline, so the first incrementPlayDay after a reset always counts a day.
		countedDate = "20160301";
		shosu = Info.resources.getString(R.string.lang_number);
		yyyymmdd = Info.resources.getString(R.string.lang_date);
		hhmm = Info.resources.getString(R.string.lang_time);
		warizan = Info.resources.getString(R.string.lang_warizan).charAt(0);
		kakezan = Info.resources.getString(R.string.lang_kakezan).charAt(0);
		// Throws NumberFormatException if the resource text is not an integer.
		correctMark = Integer.parseInt(Info.resources.getString(R.string.lang_correct_mark));
	}

	private final static String filePath = ".hizagames";
	private final static String file = ".anzan";

	public static boolean load(FileIO files) {
		BufferedReader in = null;
		boolean isCleared = false;
		try {
			in = new BufferedReader(new InputStreamReader(files.readFile(filePath, file)));
			// The first line holds the per-file key, encrypted with a fixed key. That per-file key
			// then decrypts the version line and the closing checksum line.
			String newKey = Cryptographer.decrypt("hogehoge", in.readLine());
			int saveFormat = Integer.parseInt(Cryptographer.decrypt(newKey, in.readLine()));
			// The checksum is reset after the key and version lines, so it covers only the field
			// lines read by the checkSumAdd calls below.
			Cryptographer.checkSum = 0;

			switch (saveFormat) {
			case 1:
				bgmEnabled = Boolean.parseBoolean(Cryptographer.checkSumAdd(in.readLine())); // 0
				seEnabled = Boolean.parseBoolean(Cryptographer.checkSumAdd(in.readLine())); // 1
				rateMsgEnabled = Boolean.parseBoolean(Cryptographer.checkSumAdd(in.readLine())); // 2
				rateMsgCount = Integer.parseInt(Cryptographer.checkSumAdd(in.readLine())); // 3
				playGameCount = Integer.parseInt(Cryptographer.checkSumAdd(in.readLine())); // 4
				playDayCount = Integer.parseInt(Cryptographer.checkSumAdd(in.readLine())); // 5
				countedDate = Cryptographer.checkSumAdd(in.readLine()); // 6

				for (int i = 0; i < records.length; ++i) {
					for (int j = 0; j < records[i].length; ++j) {
						for (int k = 0; k < records[i][j].length; ++k) {
							records[i][j][k].time = Float.parseFloat(Cryptographer.checkSumAdd(in.readLine()));
							records[i][j][k].recordedDay = Cryptographer.checkSumAdd(in.readLine());
							records[i][j][k].isSubmit = Boolean.parseBoolean(Cryptographer.checkSumAdd(in.readLine()));
						}
					}
				}
				for (int i = 0; i < locked.length; ++i) {
					for (int j = 0; j < locked[i].length; ++j) {
						locked[i][j] = Boolean.parseBoolean(Cryptographer.checkSumAdd(in.readLine()));
					}
				}
				// Two groups of four lines are read and discarded, but they still count toward the
				// checksum.
				for (int i = 0; i < 4; ++i) {
					Cryptographer.checkSumAdd(in.readLine());
				}
				for (int i = 0; i < 4; ++i) {
					Cryptographer.checkSumAdd(in.readLine());
				}
				for (int i = 0; i < ySelDifficulty.length; ++i) {
					ySelDifficulty[i] = Integer.parseInt(Cryptographer.checkSumAdd(in.readLine()));
				}
				// This version stored no display formats, so they come from the current resources.
				// notificationEnabled and correctMark are not read and keep the values they
				// already had.
				shosu = Info.resources.getString(R.string.lang_number);
				yyyymmdd = Info.resources.getString(R.string.lang_date);
				hhmm = Info.resources.getString(R.string.lang_time);
				warizan = Info.resources.getString(R.string.lang_warizan).charAt(0);
				kakezan = Info.resources.getString(R.string.lang_kakezan).charAt(0);
				break;
			// Same layout as version 3, but without notificationEnabled and correctMark, which
			// keep their current values.
			case 2:
				bgmEnabled = Boolean.parseBoolean(Cryptographer.checkSumAdd(in.readLine())); // 0
				seEnabled = Boolean.parseBoolean(Cryptographer.checkSumAdd(in.readLine())); // 1
				rateMsgEnabled = Boolean.parseBoolean(Cryptographer.checkSumAdd(in.readLine())); // 2
				rateMsgCount = Integer.parseInt(Cryptographer.checkSumAdd(in.readLine())); // 3
				playGameCount = Integer.parseInt(Cryptographer.checkSumAdd(in.readLine())); // 4
				playDayCount = Integer.parseInt(Cryptographer.checkSumAdd(in.readLine())); // 5
				countedDate = Cryptographer.checkSumAdd(in.readLine()); // 6

				for (int i = 0; i < records.length; ++i) {
					for (int j = 0; j < records[i].length; ++j) { // modeTable
						for (int k = 0; k < records[i][j].length; ++k) { // rank
							records[i][j][k].time = Float.parseFloat(Cryptographer.checkSumAdd(in.readLine()));
							records[i][j][k].recordedDay = Cryptographer.checkSumAdd(in.readLine());
							records[i][j][k].isSubmit = Boolean.parseBoolean(Cryptographer.checkSumAdd(in.readLine()));
						}
					}
				}
				for (int i = 0; i < locked.length; ++i) {
					for (int j = 0; j < locked[i].length; ++j) {
						locked[i][j] = Boolean.parseBoolean(Cryptographer.checkSumAdd(in.readLine()));
					}
				}
				for (int i = 0; i < ySelDifficulty.length; ++i) {
					ySelDifficulty[i] = Integer.parseInt(Cryptographer.checkSumAdd(in.readLine()));
				}
				shosu = Cryptographer.checkSumAdd(in.readLine());
				yyyymmdd = Cryptographer.checkSumAdd(in.readLine());
				hhmm = Cryptographer.checkSumAdd(in.readLine());
				warizan = Cryptographer.checkSumAdd(in.readLine()).charAt(0);
				kakezan = Cryptographer.checkSumAdd(in.readLine()).charAt(0);
				break;
			// Must read fields in exactly the order and count that save writes them, or both the
			// values and the checksum go wrong.
			case 3:
				bgmEnabled = Boolean.parseBoolean(Cryptographer.checkSumAdd(in.readLine())); // 0
				seEnabled = Boolean.parseBoolean(Cryptographer.checkSumAdd(in.readLine())); // 1
				notificationEnabled = Boolean.parseBoolean(Cryptographer.checkSumAdd(in.readLine()));
				rateMsgEnabled = Boolean.parseBoolean(Cryptographer.checkSumAdd(in.readLine()));
				rateMsgCount = Integer.parseInt(Cryptographer.checkSumAdd(in.readLine()));
				playGameCount = Integer.parseInt(Cryptographer.checkSumAdd(in.readLine()));
				playDayCount = Integer.parseInt(Cryptographer.checkSumAdd(in.readLine()));
				countedDate = Cryptographer.checkSumAdd(in.readLine());

				for (int i = 0; i < records.length; ++i) {
					for (int j = 0; j < records[i].length; ++j) { // modeTable
						for (int k = 0; k < records[i][j].length; ++k) { // rank
							records[i][j][k].time = Float.parseFloat(Cryptographer.checkSumAdd(in.readLine()));
							records[i][j][k].recordedDay = Cryptographer.checkSumAdd(in.readLine());
							records[i][j][k].isSubmit = Boolean.parseBoolean(Cryptographer.checkSumAdd(in.readLine()));
						}
					}
				}
				for (int i = 0; i < locked.length; ++i) {
					for (int j = 0; j < locked[i].length; ++j) {
						locked[i][j] = Boolean.parseBoolean(Cryptographer.checkSumAdd(in.readLine()));
					}
				}
				for (int i = 0; i < ySelDifficulty.length; ++i) {
					ySelDifficulty[i] = Integer.parseInt(Cryptographer.checkSumAdd(in.readLine()));
				}
				shosu = Cryptographer.checkSumAdd(in.readLine());
				yyyymmdd = Cryptographer.checkSumAdd(in.readLine());
				hhmm = Cryptographer.checkSumAdd(in.readLine());
				warizan = Cryptographer.checkSumAdd(in.readLine()).charAt(0);
				kakezan = Cryptographer.checkSumAdd(in.readLine()).charAt(0);
				correctMark = Integer.parseInt(Cryptographer.checkSumAdd(in.readLine()));
				break;
			default: // セーブ番号情報がおかしい>データ全削除
				// Unknown version: everything is reset, the rate message is forced on, and the
				// checksum check below is skipped.
				init(true);
				isCleared = true;
				break;
			}

			if (!isCleared) {
				int prevSum = Integer.parseInt(Cryptographer.decrypt(newKey, in.readLine()));
				if (Cryptographer.checkSum != prevSum) { // チェックサムが違う>データ全削除
					// A checksum mismatch resets everything, but the method still returns true.
					// The values read above are discarded.
					init(false);
				}
			}
		} catch (Exception e) {
			if (Info.isDebugMode) {
				e.printStackTrace();
			}
			// Any parse, read or decrypt failure, including a missing file, ends here. State is
			// reset with the rate message forced on, and the method returns false.
			init(true);
			return false;
		} finally {
			// Set even on failure, so later saves will write the reset state.
			isSaveOK = true;
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return true;
	}

	public static void save(FileIO files) {
		if (!isSaveOK) {
			return;
		}

		BufferedWriter out = null;
		try {
			out = new BufferedWriter(new OutputStreamWriter(files.writeFile(file)));
			// A new per-file key is made on each save, so the whole file is re-encrypted every
			// time.
			String newKey = Cryptographer.getNewKey();

			// 暗号化キーを保存
			out.write(Cryptographer.encrypt("hogehoge", newKey));
			out.write("\n");

			// セーブデータのバージョンを書き込み
			out.write(Cryptographer.encrypt(newKey, Integer.toString(SAVE_FORMAT_VERSION)));
			out.write("\n");

			// 設定データを書き込んでいき、チェックサムを取得
			Cryptographer.checkSum = 0;
			out.write(Cryptographer.checkSumAdd(Boolean.toString(bgmEnabled))); // 0
			out.write("\n");
			out.write(Cryptographer.checkSumAdd(Boolean.toString(seEnabled))); // 1
			out.write("\n");
			out.write(Cryptographer.checkSumAdd(Boolean.toString(notificationEnabled)));
			out.write("\n");
			out.write(Cryptographer.checkSumAdd(Boolean.toString(rateMsgEnabled)));
			out.write("\n");
			out.write(Cryptographer.checkSumAdd(String.valueOf(rateMsgCount)));
			out.write("\n");
			out.write(Cryptographer.checkSumAdd(String.valueOf(playGameCount)));
			out.write("\n");
			out.write(Cryptographer.checkSumAdd(String.valueOf(playDayCount)));
			out.write("\n");
			out.write(Cryptographer.checkSumAdd(countedDate));
			out.write("\n");

			for (int i = 0; i < records.length; ++i) {
				for (int j = 0; j < records[i].length; ++j) { // modeTable
					for (int k = 0; k < records[i][j].length; ++k) { // rank
						out.write(Cryptographer.checkSumAdd(Float.toString(records[i][j][k].time)));
						out.write("\n");
						out.write(Cryptographer.checkSumAdd(records[i][j][k].recordedDay));
						out.write("\n");
						out.write(Cryptographer.checkSumAdd(Boolean.toString(records[i][j][k].isSubmit)));
						out.write("\n");
					}
				}
			}
			for (int i = 0; i < locked.length; ++i) {
				for (int j = 0; j < locked[i].length; ++j) {
					out.write(Cryptographer.checkSumAdd(Boolean.toString(locked[i][j])));
					out.write("\n");
				}
			}
			for (int i = 0; i < ySelDifficulty.length; ++i) {
				out.write(Cryptographer.checkSumAdd(String.valueOf(ySelDifficulty[i])));
				out.write("\n");
			}
			out.write(Cryptographer.checkSumAdd(shosu));
			out.write("\n");
			out.write(Cryptographer.checkSumAdd(yyyymmdd));
			out.write("\n");
			out.write(Cryptographer.checkSumAdd(hhmm));
			out.write("\n");
			out.write(Cryptographer.checkSumAdd(String.valueOf(warizan)));
			out.write("\n");
			out.write(Cryptographer.checkSumAdd(String.valueOf(kakezan)));
			out.write("\n");
			out.write(Cryptographer.checkSumAdd(String.valueOf(correctMark)));
			out.write("\n");

			// 保存していったチェックサムを保存
			out.write(Cryptographer.encrypt(newKey, Integer.toString(Cryptographer.checkSum)));

		} catch (Exception e) {
			if (Info.isDebugMode) {
				e.printStackTrace();
			}
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}

	// 次のモードをアンロック
	public static void unlock(int calcType, int modeTable) {
		// For columns 0–2 this unlocks the next column. For column 3 the offset is 0, so it clears
		// the flag of the same column and stays inside the four-column row.
		int offset = (modeTable < 3) ? 1 : 0;
		locked[calcType][modeTable + offset] = false;
	}

	// スコアを追加しrank位を返す
	public static int addScore(int calcType, int modeTable, float score, boolean isSubmit) {
		// Times above the sentinel are capped at 999.9, so they never rank above an empty row.
		if (score > 999.9f) {
			score = 999.9f;
		}
		int rank = 0;
		// Finds the first row whose time is strictly greater than the score, so an equal time is
		// placed after the existing one. For times 10,20,30,40,50 and score 25, rank is 2.
		for (rank = 0; rank < records[calcType][modeTable].length; ++rank) {
			if (records[calcType][modeTable][rank].time > score) {
				break;
			}
		}
		if (rank == records[calcType][modeTable].length) {
			// 10 means the score did not enter the table; no valid rank is ever that large.
			return 10;
		}
		// Shifts rows down from the bottom, dropping the last one. In the example, row 4 takes row
		// 3 and row 3 takes row 2, then the new record fills row 2.
		for (int i = records[calcType][modeTable].length - 1; i > rank; --i) {
			records[calcType][modeTable][i] = records[calcType][modeTable][i - 1];
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm" , Locale.getDefault());
		records[calcType][modeTable][rank] = new Record(score, sdf.format(new Date()), isSubmit);
		return rank;
	}

	public static void incrementPlayDay() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		String strDate = sdf.format(new Date());
		// Dates compare as yyyyMMdd integers, so any later calendar day counts once. Several calls
		// on the same day count only once.
		if (Integer.parseInt(countedDate) < Integer.parseInt(strDate)) {
			// The count is capped at 9999.
			playDayCount = ((playDayCount + 1) <= 9999) ? playDayCount + 1 : 9999;
			countedDate = strDate;
		}
	}

	public static void retrySubmitScore() {
		try{
            // Nothing is sent while the activity is being created for the first time.
            if (((MainActivity)Info.activity).isFirstTimeCreate()) {
                return;
            }
			boolean isSaved = false;
			for (int i = 0; i < records.length; ++i) {
				for (int j = 0; j < records[i].length; ++j) {
					float bestScore = 999.9f;
					// Rows are sorted by time, so the first unsubmitted row is the best pending
					// time in that table.
					for (int k = 0; k < records[i][j].length; ++k) {
						if (!records[i][j][k].isSubmit) {
							bestScore = records[i][j][k].time;
							break;
						}
					}
					if (bestScore < 999.9f) {
						// Sends tenths of a second as an integer; for example, 12.5 becomes 125.
						// When the send succeeds, every row in the table is marked as submitted,
						// including rows worse than the one sent.
						if (Info.submitScore(LB[i * 4 + j], (int) (bestScore * 10))) {
							for (int k = 0; k < records[i][j].length; ++k) {
								records[i][j][k].isSubmit = true;
							}
							isSaved = true;
						}
					}
				}
			}
			if (isSaved) {
				save(Info.activity.getFileIO());
			}
		}catch(Exception e){
            if(Info.isDebugMode){
                e.printStackTrace();
            }
		}
	}

	public static void submitAchievements() {
		try{
            if (((MainActivity)Info.activity).isFirstTimeCreate()) {
                return;
            }
			boolean isSaved = false;
			// The higher achievements are incremented only when the first increment succeeds. The
			// counter is then cleared so the same games are not counted again, and the state is
			// saved.
			if (playGameCount > 0&&Info.increment(R.string.achievement_beginner_player, playGameCount)) {
				Info.increment(R.string.achievement_middle_player, playGameCount);
				Info.increment(R.string.achievement_ruby_player, playGameCount);
				Info.increment(R.string.achievement_sapphire_player, playGameCount);
				Info.increment(R.string.achievement_emerald_player, playGameCount);
				Info.increment(R.string.achievement_diamond_player, playGameCount);
				playGameCount = 0;
				isSaved = true;
			}
			// Same pattern for play days. Clearing playDayCount does not change countedDate, so
			// incrementPlayDay still counts only later days.
			if (playDayCount > 0&&Info.increment(R.string.achievement_turtle, playDayCount)) {
				Info.increment(R.string.achievement_cat, playDayCount);
				Info.increment(R.string.achievement_fox, playDayCount);
				Info.increment(R.string.achievement_horse, playDayCount);
				Info.increment(R.string.achievement_cheetah, playDayCount);
				Info.increment(R.string.achievement_speed_star, playDayCount);
				playDayCount = 0;
				isSaved = true;
			}
			if (isSaved) {
				save(Info.activity.getFileIO());
			}
		}catch(Exception e){
            if(Info.isDebugMode){
                e.printStackTrace();
            }
		}
	}

	/**
	 * Left-pads with '!' up to the given width; longer strings are returned unchanged.
	 */
	public static String addSp(String str, int digit) {
		while(str.length() < digit){
			str = "!" + str;
		}
		return str;
	}

	/**
	 * Same as addSp, but pads on the right.
	 */
	public static String addSpB(String str, int digit) {
		while(str.length() < digit){
			str = str + "!";
		}
		return str;
	}

	public static String addZero(String str, int digit) {
		while(str.length() < digit){
			str = "0" + str;
		}
		return str;
	}

	/**
	 * Adds a decimal point if there is none, then appends zeros until at least digit places follow
	 * it. For example, "3" with digit 1 becomes "3.0". Longer fractions such as "3.25" are not
	 * shortened.
	 */
	public static String addDecimalZero(String str, int digit) {
		int decimalPoint = str.indexOf(".");
		if (decimalPoint == -1) {
			decimalPoint = str.length();
			str = str + ".";
		}
		while (decimalPoint > str.length() - 1 - digit) {
			str = str + "0";
		}
		return str;
	}

	public static String numFormat(String str, String format){
		// The character at index 3 of the number template is taken as the decimal separator, so
		// the template must have at least four characters.
		return str.replace('.', format.charAt(3));
	}
	public static String dateFormat(String str, String format){
		// The sample year, month and day in the template are first turned into placeholders, then
		// filled from str by position: year from 0–4, month from 5–7, day from 8–10. This means
		// str must use a "yyyy/MM/dd" layout.
		return format.replace("2016", "yyyy").replace("12", "MM").replace("31", "dd").replace("yyyy", str.substring(0, 4)).replace("MM", str.substring(5, 7)).replace("dd", str.substring(8, 10));
	}
	public static String timeFormat(String str, String format){
		// The sample hour 23 and minute 59 in the template are turned into placeholders, then
		// filled from str positions 0–2 and 3–5, which expects an "HH:mm" layout.
		return format.replace("23", "HH").replace("59", "mm").replace("HH", str.substring(0, 2)).replace("mm", str.substring(3, 5));
	}
}
