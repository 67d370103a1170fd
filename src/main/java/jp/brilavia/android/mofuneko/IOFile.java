/*
 * Reads and writes the game's save file on external storage as UTF-8 text, one line per string.
 * initialize must run first to build the file path. save then writes or appends lines, and load
 * reads lines back into a caller's array. Only the SAVE file kind is handled, and failures come
 * back as a false return.
 */
package jp.brilavia.android.mofuneko;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public final class IOFile {

	// ファイル名
	private static final String SAVE_FILE = "/mofu_cats.dat";

	// ファイルクラス
	private static File saveFile;
	private static File scoreFile;
	private static File clearFile;
	private static File tempFile;

	//------ インナークラス --------------------------------
	/**
	 * ファイル種別
	 */
	enum FILE {
		TEMP,
		SAVE,
		CLEAR,
		SCORE,
	}

	/**
	 * インスタンス化の制限
	 */
	private IOFile() {}

	/**
	 * 初期化
	 */
	public static void initialize() {
		try {
			// SDカード上のセーブファイルの作成
			saveFile = new File(Environment.getExternalStorageDirectory().getPath() + SAVE_FILE);
			// createNewFile returns false when the file already exists, which is the normal case
			// after the first run, so this is only logged.
			if (saveFile.createNewFile() == false) {
				System.out.println("save.dat exist.");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解放
	 */
	public static void uninitialize() {

	}

	/**
	 * セーブ
	 *
	 * @param buf セーブデータ
	 * @param mode セーブするファイル種別
	 * @param addFlag 末尾に追加
	 * @return セーブ成功 = TRUE
	 */
	public static boolean save(final String buf, final FILE mode, final boolean addFlag) {
		// 正常終了かどうか
		boolean isNormal = false;

		// 引数チェック
		if (buf == null) {
			return isNormal;
		}

		try {
			// ファイルストリームの設定
			FileOutputStream fos = null;

			// セーブするファイルを選択
			switch (mode) {
			case SAVE:
				// addFlag true appends after the existing content and false truncates the file. If
				// initialize has not run, the null saveFile makes this throw, and the catch-all
				// turns that into a false return.
				fos = new FileOutputStream(saveFile, addFlag);
				break;
			}

			if (fos != null) {
				// セーブ処理
				BufferedWriter write = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));
				write.write(buf);

				// 改行セット
				write.newLine();

				write.close();
				fos.close();

				isNormal = true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isNormal;
	}

	/**
	 * セーブ
	 *
	 * @param buf セーブデータ
	 * @param mode セーブするファイル種別
	 * @param addFlag 末尾に追加
	 * @return セーブ成功 = TRUE
	 */
	public static boolean save(final String[] buf, final FILE mode, final boolean addFlag) {
		// 正常終了かどうか
		boolean isNormal = false;

		// 引数チェック
		if (buf == null) {
			return isNormal;
		}

		try {
			// ファイルストリームの設定
			FileOutputStream fos = null;

			// セーブするファイルを選択
			switch (mode) {
			case SAVE:
				fos = new FileOutputStream(saveFile, addFlag);
				break;
			}

			if (fos != null) {
				// セーブ処理
				BufferedWriter write = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));
				for (int i = 0; i < buf.length; i++) {
					// Null entries are skipped and write no line, so the file can hold fewer lines
					// than buf has entries.
					if (buf[i] != null) {
						write.write(buf[i]);

						// 改行セット
						write.newLine();
					}
				}

				write.close();
				fos.close();

				isNormal = true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isNormal;
	}

	/**
	 * セーブ
	 *
	 * @param buf セーブデータ
	 * @param mode セーブするファイル種別
	 * @param addFlag 末尾に追加
	 * @return セーブ成功 = TRUE
	 */
	public static boolean save(final String[][] buf, final FILE mode, final boolean addFlag) {
		// 正常終了かどうか
		boolean isNormal = false;

		// 引数チェック
		if (buf == null) {
			return isNormal;
		}

		try {
			// ファイルストリームの設定
			FileOutputStream fos = null;

			// セーブするファイルを選択
			switch (mode) {
			case SAVE:
				fos = new FileOutputStream(saveFile, addFlag);
				break;
			}

			if (fos != null) {
				// セーブ処理
				BufferedWriter write = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));
				for (int i = 0; i < buf.length; i++) {
					if (buf[i] != null) {
						// Rows are written in order with each non-null cell on its own line, so a
						// 2 by 3 grid becomes six lines.
						for (int j = 0; j < buf[i].length; j++) {
							if (buf[i][j] != null) {
								write.write(buf[i][j]);

								// 改行セット
								write.newLine();
							}
						}
					}
				}

				write.close();
				fos.close();

				isNormal = true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isNormal;
	}

	/**
	 * ロード
	 *
	 * @param buf ロードデータ
	 * @param mode ロードするファイル種別
	 * @param offset ロード開始位置
	 * @param readLine ロード終了位置
	 * @return ロード成功 = TRUE
	 */
	public static boolean load(String[] buf, final FILE mode, final int offset, final int readLine) {
		// 正常終了かどうか
		boolean isNormal = false;

		// 引数チェック
		if (buf == null) {
			return isNormal;
		}

		try {
			// ファイルストリームの設定
			FileInputStream fis = null;

			// ロードするファイルを選択
			switch (mode) {
			case SAVE:
				// A null saveFile leaves fis null, so load returns false without throwing.
				if( saveFile != null ){
					fis = new FileInputStream(saveFile);
				}
				break;
			}

			if (fis != null) {
				// ロード処理
				BufferedReader read = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
				// オフセット分の文字を読み飛ばし
				int cnt = offset;
				// skip moves past offset characters, and the same offset is also used as the first
				// buf index to fill.
				if (offset > 0) {
					read.skip(offset);
				} else {
					cnt = 0;
				}

				// データの取得
				while ((buf[cnt] = read.readLine()) != null) {
					// カウンタのインクリメント
					cnt++;
					// readLine is an end index into buf, not a count: with offset 0 and readLine
					// 3, lines fill buf[0] to buf[2]. At least one line is read even when readLine
					// is at or below offset. If the file ends first, the slot after the last line
					// is set to null, so buf needs room for that slot; otherwise the index error
					// is caught and false is returned.
					if (cnt >= readLine) {
						break;
					}
				}
				read.close();
				fis.close();

				isNormal = true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return isNormal;
	}


}
