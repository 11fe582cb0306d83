/*
 * Defines the SQLite schema for the app's database and supplies the DAO objects that read and
 * write it. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates six
 * tables: one each for movies, TV channels, radio channels, TV shows, TV episodes and profiles.
 * Every table except profiles is keyed by a content id paired with profileId. The invalidation
 * tracker watches the same six table names, and clearAllTables empties them in one transaction.
 * Each DAO getter builds its implementation on first use with double-checked locking and then
 * keeps returning that one instance.
 */
package com.belvofen.webtv.client.repository.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao;
import com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao_Impl;
import com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao;
import com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao_Impl;
import com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao;
import com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao_Impl;
import com.belvofen.webtv.client.repository.database.dao.FeaturedTvEpisodesDao;
import com.belvofen.webtv.client.repository.database.dao.FeaturedTvEpisodesDao_Impl;
import com.belvofen.webtv.client.repository.database.dao.FeaturedTvShowsDao;
import com.belvofen.webtv.client.repository.database.dao.FeaturedTvShowsDao_Impl;
import com.belvofen.webtv.client.repository.database.dao.ProfilesDao;
import com.belvofen.webtv.client.repository.database.dao.ProfilesDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete AppDatabase whose schema in createAllTables, column expectations in onValidateSchema,
 * tracked tables in createInvalidationTracker and delete list in clearAllTables must all name the
 * same six tables; changing a table in one place without the others makes validation fail or
 * leaves a table untracked or uncleared.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that a DAO published inside the synchronized block in getFeaturedMoviesDao is seen
  // fully built by threads that read it on the unlocked fast path; the same holds for the five DAO
  // fields below.
  private volatile FeaturedMoviesDao _featuredMoviesDao;

  private volatile FeaturedChannelsDao _featuredChannelsDao;

  private volatile FeaturedRadioChannelsDao _featuredRadioChannelsDao;

  private volatile FeaturedTvShowsDao _featuredTvShowsDao;

  private volatile FeaturedTvEpisodesDao _featuredTvEpisodesDao;

  private volatile ProfilesDao _profilesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 26 passed to the Delegate is the schema version RoomOpenHelper uses to decide between
    // create, migrate and destructive rebuild. The first hash string passed after the delegate is
    // the same value written into room_master_table below, and the helper checks that stored value
    // when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(26) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite primary key (movieId, profileId) allows one row per movie per profile, so
        // the same movie can carry separate progress and favorite state for two profiles. The
        // three timeAddedTo columns have no NOT NULL and may be null, unlike the counters and
        // positions.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `featured_movies` (`movieId` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `timeAddedToFavorite` INTEGER, `timeAddedToRecent` INTEGER, `timeAddedToUnfinished` INTEGER, `playbackPosition` INTEGER NOT NULL, `totalDuration` INTEGER NOT NULL, `aspectRatio` INTEGER NOT NULL, `watchedTimes` INTEGER NOT NULL, PRIMARY KEY(`movieId`, `profileId`))");
        // Shares the layout used for movies, with timeAddedToMostWatched in place of
        // timeAddedToUnfinished and a single watchedTime counter. Because the key is (channelId,
        // profileId), inserting the same pair twice collides on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `featured_channels` (`channelId` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `timeAddedToFavorite` INTEGER, `timeAddedToRecent` INTEGER, `timeAddedToMostWatched` INTEGER, `aspectRatio` INTEGER NOT NULL, `watchedTime` INTEGER NOT NULL, PRIMARY KEY(`channelId`, `profileId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `featured_radio_channels` (`channelId` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `timeAddedToFavorite` INTEGER, `timeAddedToRecent` INTEGER, `timeAddedToMostListened` INTEGER, `listenedTime` INTEGER NOT NULL, PRIMARY KEY(`channelId`, `profileId`))");
        // lastEpisodeId and lastSeasonId are nullable TEXT, while lastEpisodePosition and
        // lastEpisodeDuration are NOT NULL. A show row can therefore exist with numeric resume
        // fields but no episode reference.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `featured_tv_shows` (`tvShowId` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `timeAddedToFavorite` INTEGER, `timeAddedToRecent` INTEGER, `timeAddedToUnfinished` INTEGER, `lastEpisodeId` TEXT, `lastSeasonId` TEXT, `lastEpisodePosition` INTEGER NOT NULL, `lastEpisodeDuration` INTEGER NOT NULL, `watchedTimes` INTEGER NOT NULL, PRIMARY KEY(`tvShowId`, `profileId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `featured_tv_show_episodes` (`episodeId` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `timeAddedToFavorite` INTEGER, `timeAddedToRecent` INTEGER, `timeAddedToUnfinished` INTEGER, `playbackPosition` INTEGER NOT NULL, `totalDuration` INTEGER NOT NULL, `aspectRatio` INTEGER NOT NULL, PRIMARY KEY(`episodeId`, `profileId`))");
        // AUTOINCREMENT makes SQLite assign ever-increasing ids that are not reused after deletes.
        // The other tables' profileId columns carry no foreign key to this id, so removing a
        // profile does not remove its rows elsewhere.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `parentalRestrictions` INTEGER NOT NULL, `requirePin` INTEGER NOT NULL)");
        // Bookkeeping table holding the schema hash; it is created here with the user tables so a
        // fresh file gets both at once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one hash row, overwriting it instead
        // of adding a second. The string must stay identical to the first hash argument passed to
        // RoomOpenHelper at the end of this delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1028f1f3687233ed9e3532b6a5abd203')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `featured_movies`");
        _db.execSQL("DROP TABLE IF EXISTS `featured_channels`");
        _db.execSQL("DROP TABLE IF EXISTS `featured_radio_channels`");
        _db.execSQL("DROP TABLE IF EXISTS `featured_tv_shows`");
        _db.execSQL("DROP TABLE IF EXISTS `featured_tv_show_episodes`");
        _db.execSQL("DROP TABLE IF EXISTS `profiles`");
        // mCallbacks is null when no callbacks were registered, so the loop is skipped rather than
        // dereferencing null; the same guard appears in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the invalidation tracker is initialised, because the
        // tracker and the DAOs work against this handle. Callbacks run last, so they see a
        // database that is already tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Called before any migration step to remove the sync triggers that DBUtil manages for
        // full-text tables, so migrations run without them attached.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFeaturedMovies = new HashMap<String, TableInfo.Column>(9);
        // The Column arguments are name, SQL type, NOT NULL flag, position in the primary key,
        // default value and origin. Here movieId is position 1 and profileId position 2, matching
        // PRIMARY KEY(movieId, profileId); a 0 marks a column outside the key.
        _columnsFeaturedMovies.put("movieId", new TableInfo.Column("movieId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedMovies.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // false for NOT NULL matches the nullable timeAddedTo columns in the CREATE statement. If
        // the flag disagreed with the file, the TableInfo comparison would fail.
        _columnsFeaturedMovies.put("timeAddedToFavorite", new TableInfo.Column("timeAddedToFavorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedMovies.put("timeAddedToRecent", new TableInfo.Column("timeAddedToRecent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedMovies.put("timeAddedToUnfinished", new TableInfo.Column("timeAddedToUnfinished", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedMovies.put("playbackPosition", new TableInfo.Column("playbackPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedMovies.put("totalDuration", new TableInfo.Column("totalDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedMovies.put("aspectRatio", new TableInfo.Column("aspectRatio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedMovies.put("watchedTimes", new TableInfo.Column("watchedTimes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so validation expects the stored table to have no foreign keys and
        // no indices; adding either in SQL without adding it here makes equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeaturedMovies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeaturedMovies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeaturedMovies = new TableInfo("featured_movies", _columnsFeaturedMovies, _foreignKeysFeaturedMovies, _indicesFeaturedMovies);
        final TableInfo _existingFeaturedMovies = TableInfo.read(_db, "featured_movies");
        // A TableInfo compares equal only when name, columns, foreign keys and indices all match.
        // Any drift between the entity and the file stops the open with this message.
        if (!_infoFeaturedMovies.equals(_existingFeaturedMovies)) {
          return new RoomOpenHelper.ValidationResult(false, "featured_movies(com.belvofen.webtv.client.repository.database.entity.MovieEntity).\n"
                  + " Expected:\n" + _infoFeaturedMovies + "\n"
                  + " Found:\n" + _existingFeaturedMovies);
        }
        // Capacity 7 matches the seven columns of featured_channels. The key again runs channelId
        // first and then profileId.
        final HashMap<String, TableInfo.Column> _columnsFeaturedChannels = new HashMap<String, TableInfo.Column>(7);
        _columnsFeaturedChannels.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedChannels.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedChannels.put("timeAddedToFavorite", new TableInfo.Column("timeAddedToFavorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedChannels.put("timeAddedToRecent", new TableInfo.Column("timeAddedToRecent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedChannels.put("timeAddedToMostWatched", new TableInfo.Column("timeAddedToMostWatched", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedChannels.put("aspectRatio", new TableInfo.Column("aspectRatio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedChannels.put("watchedTime", new TableInfo.Column("watchedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeaturedChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeaturedChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeaturedChannels = new TableInfo("featured_channels", _columnsFeaturedChannels, _foreignKeysFeaturedChannels, _indicesFeaturedChannels);
        final TableInfo _existingFeaturedChannels = TableInfo.read(_db, "featured_channels");
        if (!_infoFeaturedChannels.equals(_existingFeaturedChannels)) {
          return new RoomOpenHelper.ValidationResult(false, "featured_channels(com.belvofen.webtv.client.repository.database.entity.TvChannelEntity).\n"
                  + " Expected:\n" + _infoFeaturedChannels + "\n"
                  + " Found:\n" + _existingFeaturedChannels);
        }
        // Radio channels expect six columns: the same shape as TV channels but without
        // aspectRatio, and with listenedTime and timeAddedToMostListened.
        final HashMap<String, TableInfo.Column> _columnsFeaturedRadioChannels = new HashMap<String, TableInfo.Column>(6);
        _columnsFeaturedRadioChannels.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedRadioChannels.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedRadioChannels.put("timeAddedToFavorite", new TableInfo.Column("timeAddedToFavorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedRadioChannels.put("timeAddedToRecent", new TableInfo.Column("timeAddedToRecent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedRadioChannels.put("timeAddedToMostListened", new TableInfo.Column("timeAddedToMostListened", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedRadioChannels.put("listenedTime", new TableInfo.Column("listenedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeaturedRadioChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeaturedRadioChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeaturedRadioChannels = new TableInfo("featured_radio_channels", _columnsFeaturedRadioChannels, _foreignKeysFeaturedRadioChannels, _indicesFeaturedRadioChannels);
        final TableInfo _existingFeaturedRadioChannels = TableInfo.read(_db, "featured_radio_channels");
        if (!_infoFeaturedRadioChannels.equals(_existingFeaturedRadioChannels)) {
          return new RoomOpenHelper.ValidationResult(false, "featured_radio_channels(com.belvofen.webtv.client.repository.database.entity.RadioChannelEntity).\n"
                  + " Expected:\n" + _infoFeaturedRadioChannels + "\n"
                  + " Found:\n" + _existingFeaturedRadioChannels);
        }
        // Ten columns are expected, including the two nullable TEXT columns lastEpisodeId and
        // lastSeasonId (notNull false). The two resume numbers that follow are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsFeaturedTvShows = new HashMap<String, TableInfo.Column>(10);
        _columnsFeaturedTvShows.put("tvShowId", new TableInfo.Column("tvShowId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShows.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShows.put("timeAddedToFavorite", new TableInfo.Column("timeAddedToFavorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShows.put("timeAddedToRecent", new TableInfo.Column("timeAddedToRecent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShows.put("timeAddedToUnfinished", new TableInfo.Column("timeAddedToUnfinished", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShows.put("lastEpisodeId", new TableInfo.Column("lastEpisodeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShows.put("lastSeasonId", new TableInfo.Column("lastSeasonId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShows.put("lastEpisodePosition", new TableInfo.Column("lastEpisodePosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShows.put("lastEpisodeDuration", new TableInfo.Column("lastEpisodeDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShows.put("watchedTimes", new TableInfo.Column("watchedTimes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeaturedTvShows = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeaturedTvShows = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeaturedTvShows = new TableInfo("featured_tv_shows", _columnsFeaturedTvShows, _foreignKeysFeaturedTvShows, _indicesFeaturedTvShows);
        final TableInfo _existingFeaturedTvShows = TableInfo.read(_db, "featured_tv_shows");
        if (!_infoFeaturedTvShows.equals(_existingFeaturedTvShows)) {
          return new RoomOpenHelper.ValidationResult(false, "featured_tv_shows(com.belvofen.webtv.client.repository.database.entity.TvShowEntity).\n"
                  + " Expected:\n" + _infoFeaturedTvShows + "\n"
                  + " Found:\n" + _existingFeaturedTvShows);
        }
        // The episode table mirrors featured_movies minus watchedTimes, giving eight columns with
        // the key (episodeId, profileId).
        final HashMap<String, TableInfo.Column> _columnsFeaturedTvShowEpisodes = new HashMap<String, TableInfo.Column>(8);
        _columnsFeaturedTvShowEpisodes.put("episodeId", new TableInfo.Column("episodeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShowEpisodes.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShowEpisodes.put("timeAddedToFavorite", new TableInfo.Column("timeAddedToFavorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShowEpisodes.put("timeAddedToRecent", new TableInfo.Column("timeAddedToRecent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShowEpisodes.put("timeAddedToUnfinished", new TableInfo.Column("timeAddedToUnfinished", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShowEpisodes.put("playbackPosition", new TableInfo.Column("playbackPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShowEpisodes.put("totalDuration", new TableInfo.Column("totalDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTvShowEpisodes.put("aspectRatio", new TableInfo.Column("aspectRatio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeaturedTvShowEpisodes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeaturedTvShowEpisodes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeaturedTvShowEpisodes = new TableInfo("featured_tv_show_episodes", _columnsFeaturedTvShowEpisodes, _foreignKeysFeaturedTvShowEpisodes, _indicesFeaturedTvShowEpisodes);
        final TableInfo _existingFeaturedTvShowEpisodes = TableInfo.read(_db, "featured_tv_show_episodes");
        if (!_infoFeaturedTvShowEpisodes.equals(_existingFeaturedTvShowEpisodes)) {
          return new RoomOpenHelper.ValidationResult(false, "featured_tv_show_episodes(com.belvofen.webtv.client.repository.database.entity.TvEpisodeEntity).\n"
                  + " Expected:\n" + _infoFeaturedTvShowEpisodes + "\n"
                  + " Found:\n" + _existingFeaturedTvShowEpisodes);
        }
        // In profiles only id has key position 1. Validation does not compare the AUTOINCREMENT
        // clause, only the column type, nullability and key position.
        final HashMap<String, TableInfo.Column> _columnsProfiles = new HashMap<String, TableInfo.Column>(5);
        _columnsProfiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("parentalRestrictions", new TableInfo.Column("parentalRestrictions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("requirePin", new TableInfo.Column("requirePin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfiles = new TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        final TableInfo _existingProfiles = TableInfo.read(_db, "profiles");
        if (!_infoProfiles.equals(_existingProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "profiles(com.belvofen.webtv.client.repository.database.entity.Profile).\n"
                  + " Expected:\n" + _infoProfiles + "\n"
                  + " Found:\n" + _existingProfiles);
        }
        // Reached only after all six tables match; a null message signals no error.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1028f1f3687233ed9e3532b6a5abd203", "f206e3b5246b85ea1f0479ba26bca660");
    // The helper configuration takes the file name and context from the DatabaseConfiguration and
    // routes all lifecycle events to the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the actual SQLite helper. Opening the database,
    // and so the create, migrate and validate callbacks, happens later, when the helper is first
    // asked for a database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views whose
    // changes need mapping to base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Changes to these six tables notify observers; a table missing from this list would not
    // trigger observers after writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "featured_movies","featured_channels","featured_radio_channels","featured_tv_shows","featured_tv_show_episodes","profiles");
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, because the deletes, checkpoint and VACUUM below
    // do disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The six deletes run in one transaction, so either all tables are emptied or, on failure,
      // none are. With no foreign keys between them, the delete order does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `featured_movies`");
      _db.execSQL("DELETE FROM `featured_channels`");
      _db.execSQL("DELETE FROM `featured_radio_channels`");
      _db.execSQL("DELETE FROM `featured_tv_shows`");
      _db.execSQL("DELETE FROM `featured_tv_show_episodes`");
      _db.execSQL("DELETE FROM `profiles`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, whether it committed or not, to checkpoint the
      // write-ahead log; the returned cursor is closed at once because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so if an outer transaction is still open after
      // endTransaction, the file is left unvacuumed rather than failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports as required, so
    // the database can supply them when the DAO is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FeaturedMoviesDao.class, FeaturedMoviesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeaturedChannelsDao.class, FeaturedChannelsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeaturedRadioChannelsDao.class, FeaturedRadioChannelsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeaturedTvShowsDao.class, FeaturedTvShowsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeaturedTvEpisodesDao.class, FeaturedTvEpisodesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfilesDao.class, ProfilesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because the database declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns no auto-migrations; moving from one schema version to another depends on migrations
    // supplied through the configuration, or on the destructive path in dropAllTables.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public FeaturedMoviesDao getFeaturedMoviesDao() {
    // Fast path without locking once the DAO exists. On first use, callers fall through to the
    // locked block below.
    if (_featuredMoviesDao != null) {
      return _featuredMoviesDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock because two threads can both pass the unlocked check; only the
        // first builds the DAO, and the second returns that same instance.
        if(_featuredMoviesDao == null) {
          _featuredMoviesDao = new FeaturedMoviesDao_Impl(this);
        }
        return _featuredMoviesDao;
      }
    }
  }

  @Override
  public FeaturedChannelsDao getFeaturedChannelsDao() {
    if (_featuredChannelsDao != null) {
      return _featuredChannelsDao;
    } else {
      synchronized(this) {
        if(_featuredChannelsDao == null) {
          _featuredChannelsDao = new FeaturedChannelsDao_Impl(this);
        }
        return _featuredChannelsDao;
      }
    }
  }

  @Override
  public FeaturedRadioChannelsDao getFeaturedRadioChannelsDao() {
    if (_featuredRadioChannelsDao != null) {
      return _featuredRadioChannelsDao;
    } else {
      synchronized(this) {
        if(_featuredRadioChannelsDao == null) {
          _featuredRadioChannelsDao = new FeaturedRadioChannelsDao_Impl(this);
        }
        return _featuredRadioChannelsDao;
      }
    }
  }

  @Override
  public FeaturedTvShowsDao getTvShowsDao() {
    if (_featuredTvShowsDao != null) {
      return _featuredTvShowsDao;
    } else {
      synchronized(this) {
        if(_featuredTvShowsDao == null) {
          _featuredTvShowsDao = new FeaturedTvShowsDao_Impl(this);
        }
        return _featuredTvShowsDao;
      }
    }
  }

  @Override
  public FeaturedTvEpisodesDao getTvEpisodesDao() {
    if (_featuredTvEpisodesDao != null) {
      return _featuredTvEpisodesDao;
    } else {
      synchronized(this) {
        if(_featuredTvEpisodesDao == null) {
          _featuredTvEpisodesDao = new FeaturedTvEpisodesDao_Impl(this);
        }
        return _featuredTvEpisodesDao;
      }
    }
  }

  @Override
  public ProfilesDao getProfilesDao() {
    if (_profilesDao != null) {
      return _profilesDao;
    } else {
      synchronized(this) {
        if(_profilesDao == null) {
          _profilesDao = new ProfilesDao_Impl(this);
        }
        return _profilesDao;
      }
    }
  }
}
