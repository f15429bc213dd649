/*
 * Serves a bundled region-code table and a user city list from one SQLite file in the app's data
 * directory. Every query goes through openDatabase, which unzips db/adcode.zip from assets on
 * first use and caches one open handle for later calls. Lookups in the adcode table map rows to
 * Area through readArea. The mycity table holds chosen cities with cached temperature and weather,
 * plus a location row marked IsLoc = 1. Callers reach it through getInstance; saveMyCity and
 * updateWeather keep the mycity rows current.
 */
package app.adcode;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;
import android.provider.BaseColumns;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cm.lib.utils.UtilsLog;

import com.weather.app.HApplication;
import com.weather.app.bean.Area;

import f.t.a.n.AppServiceLocator;
import app.weather.city.CityService;
import app.weather.main.utils.CsvUtils;
import app.weather.main.utils.ConvertUtils;
import app.tools.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AdcodeDbHelper extends SQLiteOpenHelper {
	/**
	 * Asset name, looked up under db/, that is extracted into the data directory whenever the
	 * database file is missing there.
	 */
	public static final String ZIP_NAME_ADCODE = "adcode.zip";
	public static final String DB_NAME_ADCODE = "adcode.db";

	public static final String TABLE_ADCODE = "adcode";
	public static final String COLUMN_ADCODE = "Adcode";
	public static final String COLUMN_ADDRESS = "Address";
	public static final String COLUMN_LNG = "Lng";
	public static final String COLUMN_LAT = "Lat";

	/**
	 * Table created on demand by createMyCityTable, holding the user's cities, their cached
	 * weather text and the location flag.
	 */
	public static final String TABLE_MYCITY = "mycity";
	public static final String COLUMN_IS_LOC = "IsLoc";
	public static final String COLUMN_TEMPERATURE = "Temperature";
	public static final String COLUMN_WEATHER = "Weather";
	public static final String COLUMN_DISTRICT = "District";

	/**
	 * Province prefixes (the first two digits of a six-digit code) that getSubAreas handles with a
	 * looser query.
	 */
	public static final int PROVINCE_CODE_BEIJING = 11;
	public static final int PROVINCE_CODE_TIANJIN = 12;
	public static final int PROVINCE_CODE_SHANGHAI = 31;
	public static final int PROVINCE_CODE_CHONGQING = 50;
	public static final int PROVINCE_CODE_TAIWAN = 71;
	public static final int PROVINCE_CODE_HONG_KONG = 81;
	public static final int PROVINCE_CODE_MACAO = 82;

	public static int DB_VERSION = 4;
	public static AdcodeDbHelper INSTANCE;
	/**
	 * The one handle shared by all queries; it is replaced only when it is closed or points at
	 * another path.
	 */
	private SQLiteDatabase cachedDatabase;

	public AdcodeDbHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory,
						  int version) {
		super(context, name, factory, version);
	}

	/**
	 * Lazily builds one helper bound to the application context; the second null check inside the
	 * lock stops two threads from both creating it.
	 */
	public static AdcodeDbHelper getInstance() {
		if (INSTANCE == null) {
			synchronized (AdcodeDbHelper.class) {
				if (INSTANCE == null) {
					INSTANCE = new AdcodeDbHelper(HApplication.getInstance().getApplicationContext(), DB_NAME_ADCODE, null, DB_VERSION);
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * SQLiteOpenHelper runs this the first time it opens its own file, and it creates mycity in
	 * the file openDatabase uses. That is why several readers and writers call getReadableDatabase
	 * or getWritableDatabase first and discard the result.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		createMyCityTable();
	}

	/**
	 * Empty, so raising DB_VERSION runs no migration.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * The if not exists clause makes repeated calls harmless; IsLoc defaults to 0, so rows are
	 * plain cities unless flagged.
	 */
	private void createMyCityTable() {
		Context context = HApplication.getInstance();
		String dbPath = buildDbPath(context, DB_NAME_ADCODE);
		SQLiteDatabase db = openDatabase(context, dbPath, ZIP_NAME_ADCODE);
		if (db == null) {
			return;
		}
		StringBuilder builder = new StringBuilder();
		builder.append("create table if not exists ").append(TABLE_MYCITY).append(" (")
				.append(BaseColumns._ID).append(" integer primary key autoincrement, ")
				.append(COLUMN_ADCODE).append(" varchar(64), ")//adcode
				.append(COLUMN_ADDRESS).append(" varchar(64), ")//address
				.append(COLUMN_LNG).append(" varchar(64), ")//lng
				.append(COLUMN_LAT).append(" varchar(64), ")//lat
				.append(COLUMN_TEMPERATURE).append(" varchar(64), ")//temperature
				.append(COLUMN_WEATHER).append(" varchar(64), ")//weather
				.append(COLUMN_DISTRICT).append(" varchar(64), ")//District
				.append(COLUMN_IS_LOC).append(" integer default 0)");//is_location
		db.execSQL(builder.toString());
	}

	/**
	 * Puts the file directly in the app data directory, not in the databases folder where
	 * SQLiteOpenHelper keeps its own file.
	 */
	private String buildDbPath(Context context, String dbName) {
		return context.getApplicationInfo().dataDir + "/" + dbName;
	}

	/**
	 * Returns null when the asset cannot be opened or parsed; getHotCities then returns null as
	 * well.
	 */
	private List<Long> loadHotCityCodes() {
		InputStream ins = null;
		List<Long> list = null;
		AssetManager am = HApplication.getInstance().getResources().getAssets();
		try {
			ins = am.open("config/hot_city.csv");
			list = CsvUtils.parseLongList(ins);
			ins.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Compares against the text form of the code because Adcode is stored as varchar, e.g. 110000
	 * is matched as "110000".
	 */
	private boolean existsInMyCity(long adcode) {
		Context context = HApplication.getInstance();
		String dbPath = buildDbPath(context, DB_NAME_ADCODE);
		SQLiteDatabase db = openDatabase(context, dbPath, ZIP_NAME_ADCODE);
		if (db == null)
			return false;
		boolean result = false;
		Cursor c = db.query(TABLE_MYCITY, null, COLUMN_ADCODE + "=?", new String[]{String.valueOf(adcode)}, null, null, null, null);
		c.moveToFirst();
		if(c.getCount()>0){
			result = true;
		}
		c.close();
		return result;
	}

	/***
	 * open db
	 *
	 * @param context     context
	 * @param dbPath      dbPath
	 * @param dbZipAssets dbZipAssets
	 * @return db
	 */
	private synchronized SQLiteDatabase openDatabase(Context context, String dbPath, String dbZipAssets) {
		// Reuses the cached handle only while it is open and has the same path; otherwise a fresh
		// handle is opened and replaces the cache.
		if (cachedDatabase != null && cachedDatabase.isOpen() && cachedDatabase.getPath().equals(dbPath)) {
			return cachedDatabase;
		}
		SQLiteDatabase database = null;
		try {
			File dbFile = new File(dbPath);
			// On first run the bundled database is extracted, so openOrCreateDatabase opens the
			// shipped tables instead of a new empty file.
			if (!dbFile.exists()) {
				FileUtils.unzipAsset(context, "db/" + dbZipAssets, dbPath);
			}
			database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
			cachedDatabase = database;
		}catch (Exception e){
			UtilsLog.logD("treasure_ct", e.getMessage());
			e.printStackTrace();
		}
		// Null after any failure; every caller checks for it and returns early with null, false or
		// nothing.
		return database;
	}

	/**
	 * fromAllCity true means an adcode-table row, which lacks the mycity columns. Only code,
	 * address and coordinates are read, and id 0, temperature 0 and the not-location flag are
	 * kept.
	 */
	private Area readArea(Cursor c, boolean fromAllCity) {
		String adcode = c.getString(c.getColumnIndex(COLUMN_ADCODE));
		String address = c.getString(c.getColumnIndex(COLUMN_ADDRESS));
		String lng = c.getString(c.getColumnIndex(COLUMN_LNG));
		String lat = c.getString(c.getColumnIndex(COLUMN_LAT));
		float temperature = 0f;
		String weather = null;
		long id = 0;
		boolean isLocation = false;
		String district = null;
		if (!fromAllCity) {
			isLocation = c.getInt(c.getColumnIndex(COLUMN_IS_LOC)) == 1;
			id = c.getInt(c.getColumnIndex(BaseColumns._ID));
			temperature = ConvertUtils.parseFloat(c.getString(c.getColumnIndex(COLUMN_TEMPERATURE)));
			weather = c.getString(c.getColumnIndex(COLUMN_WEATHER));
			district = c.getString(c.getColumnIndex(COLUMN_DISTRICT));
		}
		Area area = new Area();
		area.setCode(ConvertUtils.parseLong(adcode));
		// The display address drops commas while realAddr keeps the raw text, e.g. "A,B" gives
		// address "AB" and realAddr "A,B"; empty or null passes through unchanged.
		area.setAddress(TextUtils.isEmpty(address) ? address : address.replace(",", ""));
		area.setRealAddr(address);
		area.setLng(ConvertUtils.parseCoordinate(lng));
		area.setLat(ConvertUtils.parseCoordinate(lat));
		area.setLocation(isLocation);
		area.setId(id);
		area.setTemperature(temperature);
		area.setWeather(weather);
		area.setDistrict(district);
		return area;
	}

	/**
	 * Rewrites code, address and district on every row flagged IsLoc = 1; coordinates and cached
	 * weather stay as they were.
	 */
	private void updateLocation(Area area) {
		ContentValues contentValues = new ContentValues();
		String address = area.getRealAddr();
		// Prefers the raw address and falls back to the display address with commas removed, the
		// same rule insertMyCity uses.
		if (TextUtils.isEmpty(address)) {
			address = area.getAddress();
			if (!TextUtils.isEmpty(address))
				address = address.replace(",", "");
		}
		contentValues.put(COLUMN_ADCODE, area.getCode());
		contentValues.put(COLUMN_ADDRESS,address);
		contentValues.put(COLUMN_DISTRICT, area.getDistrict());
		SQLiteDatabase db = openDatabase(HApplication.getInstance(),buildDbPath(HApplication.getInstance(),DB_NAME_ADCODE),ZIP_NAME_ADCODE);
		if (db == null) {
			return;
		}
		db .update(TABLE_MYCITY, contentValues, COLUMN_IS_LOC + "=?", new String[]{"1"});
	}

	public void deleteFromMyCity(Area area) {
		Context context = HApplication.getInstance();
		String dbPath = buildDbPath(context, DB_NAME_ADCODE);
		SQLiteDatabase db = openDatabase(context, dbPath, ZIP_NAME_ADCODE);
		if (db == null) {
			return;
		}
		// Removes every mycity row with this code, inside a transaction.
		String sql = "delete from " + TABLE_MYCITY + " where " + COLUMN_ADCODE + "=" + area.getCode();
		SQLiteStatement statement = db.compileStatement(sql);
		db.beginTransaction();
		statement.clearBindings();
		statement.executeInsert();
		statement.close();
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	public String getAddressByCode(long adcode) {
		Area area = getAreaByCode(adcode);
		return area == null ? null : area.getAddress();
	}

	/**
	 * Searches only the adcode table and returns the first matching row, or null when the code is
	 * unknown.
	 */
	public Area getAreaByCode(long adcode) {
		Context context = HApplication.getInstance();
		String dbPath = buildDbPath(context, DB_NAME_ADCODE);
		SQLiteDatabase db = openDatabase(context, dbPath, ZIP_NAME_ADCODE);
		if (db == null) {
			return null;
		}
		Cursor c = db.query(TABLE_ADCODE, null, COLUMN_ADCODE + "=?", new String[]{String.valueOf(adcode)}, null, null, null, null);
		c.moveToFirst();
		if (c.getCount() > 0) {
			Area area = readArea(c, true);
			c.close();
			return area;
		}
		c.close();
		return null;
	}

	/**
	 * Returns the row flagged IsLoc = 1, or null when there is none; saveMyCity uses this to
	 * choose between insert and update.
	 */
	public Area getLocatedArea() {
		Context context = HApplication.getInstance();
		String dbPath = buildDbPath(context, DB_NAME_ADCODE);
		SQLiteDatabase db = openDatabase(context, dbPath, ZIP_NAME_ADCODE);
		if (db == null)
			return null;
		Cursor c = db.query(TABLE_MYCITY, null, COLUMN_IS_LOC + "=?", new String[]{"1"}, null, null, null, null);
		c.moveToFirst();
		Area locatedCity = null;
		if (c.getCount() > 0) {
			locatedCity = readArea(c, false);
		}
		c.close();
		return locatedCity;
	}

	/**
	 * Reads from mycity, so the result carries id, cached weather and location flag; null when the
	 * city was never added.
	 */
	public synchronized Area getMyCityArea(long adcode) {
		getReadableDatabase();
		Context context = HApplication.getInstance();
		String dbPath = buildDbPath(context, DB_NAME_ADCODE);
		SQLiteDatabase db = openDatabase(context, dbPath, ZIP_NAME_ADCODE);
		if (db == null)
			return null;
		Area area = null;
		Cursor c = db.query(TABLE_MYCITY, null, COLUMN_ADCODE + "=?", new String[]{String.valueOf(adcode)}, null, null, null, null);
		c.moveToFirst();

		if (c.getCount() > 0) {
			area = readArea(c, false);
			c.close();
			return area;
		}
		c.close();
		return null;
	}

	/**
	 * Returns false when the code is already in mycity or the database cannot be opened, and true
	 * after inserting.
	 */
	public boolean insertMyCity(Area area) {
		// Called for its side effect: on first use it runs onCreate, so mycity exists before the
		// existence check queries it.
		getWritableDatabase();
		if(existsInMyCity(area.getCode())){
			return false;
		}
		Context context = HApplication.getInstance();
		String dbPath = buildDbPath(context, DB_NAME_ADCODE);
		SQLiteDatabase db = openDatabase(context, dbPath, ZIP_NAME_ADCODE);
		if (db == null) {
			return false;
		}
		String sql = "insert into " + TABLE_MYCITY + "(" + COLUMN_ADCODE + "," + COLUMN_ADDRESS + "," + COLUMN_LNG
				+ "," + COLUMN_LAT + "," + COLUMN_TEMPERATURE + "," + COLUMN_WEATHER + "," + COLUMN_DISTRICT + ","
				+ COLUMN_IS_LOC + ")values(?,?,?,?,?,?,?,?)";
		SQLiteStatement statement = db.compileStatement(sql);
		db.beginTransaction();
		statement.clearBindings();
		statement.bindString(1, String.valueOf(area.getCode()));
		String address = area.getRealAddr();
		if (TextUtils.isEmpty(address)) {
			address = area.getAddress();
			if (!TextUtils.isEmpty(address))
				address = address.replace(",", "");
		}
		if (address == null)
			statement.bindNull(2);
		else
			statement.bindString(2, address);
		statement.bindString(3, String.valueOf(area.getLng()));
		statement.bindString(4, String.valueOf(area.getLat()));
		// Temperature starts as "25". Weather (parameter 6) is never bound, so after clearBindings
		// it is stored as NULL until updateWeather writes it.
		statement.bindString(5, "25");
		String district = AppServiceLocator.getInstance().createInstance(CityService.class).getDistrictName(area);
		// A location row keeps the district it arrived with; any other city takes the name
		// CityService derives from the area.
		String districtValue = area.isLocation() ? area.getDistrict() : district;
		if (districtValue == null)
			statement.bindNull(7);
		else
			statement.bindString(7, districtValue);
		statement.bindLong(8, area.isLocation() ? 1 : 0);
		statement.executeInsert();
		statement.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		return true;
	}

	/**
	 * Reads the whole adcode table in stored order; an empty table gives an empty list.
	 */
	public List<Area> getAllAreas() {
		List<Area> list = null;
		Context context = HApplication.getInstance();
		String dbPath = buildDbPath(context, DB_NAME_ADCODE);
		SQLiteDatabase db = openDatabase(context, dbPath, ZIP_NAME_ADCODE);
		if (db == null) {
			return null;
		}
		Cursor c = db.query(TABLE_ADCODE, null, null, null, null, null, null, null);
		c.moveToFirst();
		int count = c.getCount();
		list = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			list.add(readArea(c, true));
			c.moveToNext();
		}
		c.close();
		return list;
	}

	public List<Area> searchAreasByAddress(String address) {
		// Blank input returns an empty list without opening the database. Otherwise the text may
		// match anywhere inside Address.
		if (TextUtils.isEmpty(address) || address.length() == 0) {
			return new ArrayList<>();
		}
		List<Area> list = null;
		Context context = HApplication.getInstance();
		String dbPath = buildDbPath(context, DB_NAME_ADCODE);
		SQLiteDatabase db = openDatabase(context, dbPath, ZIP_NAME_ADCODE);
		if (db == null) {
			return null;
		}
		Cursor c = db.query(TABLE_ADCODE, null, COLUMN_ADDRESS + " like ?", new String[]{"%" + address + "%"}, null, null, null, null);
		c.moveToFirst();
		int count = c.getCount();
		list = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			list.add(readArea(c, true));
			c.moveToNext();
		}
		c.close();
		return list;
	}

	/**
	 * Lists the children of a province or prefecture code and marks each with whether it is
	 * already in mycity.
	 */
	public List<Area> getSubAreas(Area parent) {
		Context context = HApplication.getInstance();
		String dbPath = buildDbPath(context, DB_NAME_ADCODE);
		SQLiteDatabase db = openDatabase(context, dbPath, ZIP_NAME_ADCODE);
		if (db == null) {
			return null;
		}
		List<Long> myCityList = getMyCityCodes();
		Cursor cursor = null;
		long parentCode = parent.getCode();
		// For example, 440300 gives province 44. Since 440300 % 10000 is 300 and 300 % 100 is 0,
		// it takes the prefecture branch, while 440000 takes the province branch.
		long provinceCode = parentCode / 10000;
		String parentAddr = parent.getAddress();
		String parentAddrForDb = parent.getRealAddr();
		if (TextUtils.isEmpty(parentAddrForDb)) {
			parentAddrForDb = parent.getAddress();
			if (!TextUtils.isEmpty(parentAddrForDb)) {
				parentAddrForDb = parentAddrForDb.replace(",", "");
			}
		}
		boolean isNormalProvince = provinceCode != PROVINCE_CODE_BEIJING
				&& provinceCode != PROVINCE_CODE_TIANJIN
				&& provinceCode != PROVINCE_CODE_SHANGHAI
				&& provinceCode != PROVINCE_CODE_CHONGQING
				&& provinceCode != PROVINCE_CODE_TAIWAN
				&& provinceCode != PROVINCE_CODE_HONG_KONG
				&& provinceCode != PROVINCE_CODE_MACAO;
		//省级 取省的子集
		if ((parentCode % 10000) == 0) {
			// AND binds tighter than OR. For an ordinary province this reads as (address contains
			// the parent name and code ends in 00) or code starts with the province plus 90, e.g.
			// '4490%'. The seven listed provinces drop the ends-in-00 test.
			cursor = db.query(
					TABLE_ADCODE, null,
					isNormalProvince ? (COLUMN_ADDRESS + " like ? and " + COLUMN_ADCODE + " like ?")
							+ " or " + COLUMN_ADCODE + " like ?"
							: COLUMN_ADDRESS + " like ? or " + COLUMN_ADCODE + " like ?",
					isNormalProvince ? new String[]{"%" + parentAddr + "%", "%%00", provinceCode + "90%%"} : new String[]{"%" + parentAddr + "%", provinceCode + "90%%"},
					null, null, null, null);
		} else if ((parentCode % 100) == 0) {  //地级市
			// Prefecture: every row whose Address begins with the parent's raw address.
			cursor = db.query(TABLE_ADCODE, null,
					COLUMN_ADDRESS + " like ?", new String[]{parentAddrForDb + "%%"},
					null, null, null, null);
		}
		// Codes whose last two digits are not zero build no query and get an empty list.
		if (cursor == null)
			return new ArrayList<>();
		cursor.moveToFirst();
		int count = cursor.getCount();
		List<Area> list = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			Area area = readArea(cursor, true);
			area.setInMyCity(myCityList != null && myCityList.contains(area.getCode()));
			list.add(area);
			cursor.moveToNext();
		}
		// The first row returned is always dropped, so a one-row result ends up empty.
		if (list.size() > 0) {
			list.remove(0);
		}
		cursor.close();
		return list;
	}

	/**
	 * Scans the whole adcode table and keeps rows whose code appears in hot_city.csv. The result
	 * follows table order, not file order, and listed codes missing from the table are skipped.
	 */
	public List<Area> getHotCities() {
		List<Long> hotCityList = loadHotCityCodes();
		if (hotCityList == null) {
			return null;
		}
		List<Long> myCityList = getMyCityCodes();
		List<Area> list = null;
		Context context = HApplication.getInstance();
		String dbPath = buildDbPath(context, DB_NAME_ADCODE);
		SQLiteDatabase db = openDatabase(context, dbPath, ZIP_NAME_ADCODE);
		if (db == null) {
			return null;
		}
		Cursor c = db.query(TABLE_ADCODE, null, null, null, null, null, null, null);
		c.moveToFirst();
		int count = c.getCount();
		list = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			// The code is parsed before readArea so that rows not in the hot list are skipped
			// without building an Area.
			String adcodeStr = c.getString(c.getColumnIndex(COLUMN_ADCODE));
			long adcode = ConvertUtils.parseLong(adcodeStr);
			if (hotCityList.contains(adcode)) {
				Area area = readArea(c, true);
				area.setInMyCity(myCityList != null && myCityList.contains(area.getCode()));
				list.add(area);
			}
			c.moveToNext();
		}
		c.close();
		return list;
	}

	/**
	 * Synchronized on this helper together with getMyCityArea and updateWeather.
	 */
	public synchronized List<Area> getMyCities() {
		getReadableDatabase();
		List<Area> result = null;
		Context context = HApplication.getInstance();
		String dbPath = buildDbPath(context, DB_NAME_ADCODE);
		SQLiteDatabase db = openDatabase(context, dbPath, ZIP_NAME_ADCODE);
		if (db == null) {
			return null;
		}
		Cursor c = db.query(TABLE_MYCITY, null, null, null, null, null, null, null);
		c.moveToFirst();
		int count = c.getCount();
		result = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			Area area = readArea(c, false);
			area.setInMyCity(true);
			// A location row is inserted at index 0 so it leads the list; the other cities keep
			// table order.
			if (area.isLocation())
				result.add(0, area);
			else
				result.add(area);
			c.moveToNext();
		}
		c.close();
		return result;
	}

	/**
	 * Same ordering as getMyCities but returns only codes; the list builders use it to set each
	 * area's inMyCity flag.
	 */
	public List<Long> getMyCityCodes() {
		getReadableDatabase();
		List<Long> result = null;
		Context context = HApplication.getInstance();
		String dbPath = buildDbPath(context, DB_NAME_ADCODE);
		SQLiteDatabase db = openDatabase(context, dbPath, ZIP_NAME_ADCODE);
		if (db == null) {
			return null;
		}
		Cursor c = db.query(TABLE_MYCITY, null, null, null, null, null, null, null);
		c.moveToFirst();
		int count = c.getCount();
		result = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			boolean isLoc = c.getInt(c.getColumnIndex(COLUMN_IS_LOC)) == 1;
			String adcodeStr = c.getString(c.getColumnIndex(COLUMN_ADCODE));
			long adcode = ConvertUtils.parseLong(adcodeStr);
			if (isLoc)
				result.add(0, adcode);
			else
				result.add(adcode);
			c.moveToNext();
		}
		c.close();
		return result;
	}

	/***
	 * 获取省的areas
	 *
	 * @return areas
	 */
	public List<Area> getProvinceAreas() {
		List<Long> myCityList = getMyCityCodes();
		List<Area> list = null;
		Context context = HApplication.getInstance();
		String dbPath = buildDbPath(context, DB_NAME_ADCODE);
		SQLiteDatabase db = openDatabase(context, dbPath, ZIP_NAME_ADCODE);
		if (db == null) {
			return null;
		}
		// Matches any code containing 0000, e.g. 440000; the pattern is not anchored, so the
		// position of the zeros is not checked.
		Cursor c = db.query(TABLE_ADCODE, null, COLUMN_ADCODE + " like ?", new String[]{"%0000%"}, null, null, null, null);
		c.moveToFirst();
		int count = c.getCount();
		list = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			Area area = readArea(c, true);
			area.setInMyCity(myCityList != null && myCityList.contains(area.getCode()));
			list.add(area);
			c.moveToNext();
		}
		c.close();
		return list;
	}

	/**
	 * Temperature is stored as text, e.g. 21.5f becomes "21.5", and readArea parses it back; a
	 * code not in mycity updates nothing.
	 */
	public synchronized void updateWeather(Area area) {
		Context context = HApplication.getInstance();
		String dbPath = buildDbPath(context, DB_NAME_ADCODE);
		SQLiteDatabase db = openDatabase(context, dbPath, ZIP_NAME_ADCODE);
		if (db == null) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put(COLUMN_TEMPERATURE, String.valueOf(area.getTemperature()));
		values.put(COLUMN_WEATHER, area.getWeather());
		db.update(TABLE_MYCITY, values, COLUMN_ADCODE + "=?", new String[]{String.valueOf(area.getCode())});
	}

	/**
	 * With no IsLoc = 1 row yet, the area is inserted, or skipped if its code is already listed.
	 * Once a location row exists, later saves overwrite it through updateLocation instead of
	 * adding rows.
	 */
	public void saveMyCity(Area area) {
		Area locatedArea = getLocatedArea();
		if (locatedArea == null) {
			insertMyCity(area);
		} else {
			updateLocation(area);
		}
	}

}
