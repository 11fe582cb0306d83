/*
 * Stores and reads per-profile TV show rows in the featured_tv_shows table through Room. The write
 * calls insert, delete and clear run synchronously inside a transaction on the caller's thread.
 * The reads all, get and getFavoriteCount return a Flowable that re-runs its query whenever Room
 * sees a write to featured_tv_shows, while getSingle queries once and blocks. Every database call
 * opens a child "db" span under the current Sentry span when one exists, marks it OK or
 * INTERNAL_ERROR with the throwable, and finishes it in a finally block. The row-to-TvShowEntity
 * mapping is repeated in all, get and getSingle, so any column change must be mirrored in each
 * copy and in the insert binding.
 */
package com.belvofen.webtv.client.repository.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvofen.webtv.client.repository.database.entity.TvShowEntity;

import io.reactivex.Flowable;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds one database handle plus three statements built once in the constructor and reused by
 * every call; column names and order here must match the featured_tv_shows schema.
 */
@SuppressWarnings("unchecked")
public final class FeaturedTvShowsDao_Impl implements FeaturedTvShowsDao {
  /**
   * Database behind every query and transaction; its invalidation tracking is what makes the
   * returned Flowables emit again after a write.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a row that clashes with an existing key or unique constraint
   * replaces the old row instead of failing the insert.
   */
  private final EntityInsertionAdapter<TvShowEntity> __insertionAdapterOfTvShowEntity;

  /**
   * Shared delete-by-id statement; each acquire in delete is paired with a release in its finally
   * block so the statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Shared statement that empties the table for all profiles, since its query has no profileId
   * condition.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public FeaturedTvShowsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTvShowEntity = new EntityInsertionAdapter<TvShowEntity>(__db) {
      @Override
      protected String createQuery() {
        // The ten placeholders follow the column list in order, so bind below must use indices 1
        // to 10 in that same order.
        return "INSERT OR REPLACE INTO `featured_tv_shows` (`tvShowId`,`profileId`,`timeAddedToFavorite`,`timeAddedToRecent`,`timeAddedToUnfinished`,`lastEpisodeId`,`lastSeasonId`,`lastEpisodePosition`,`lastEpisodeDuration`,`watchedTimes`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TvShowEntity value) {
        // tvShowId and profileId are bound without a null check, while columns 3 to 7 go through a
        // null test first.
        stmt.bindString(1, value.getTvShowId());
        stmt.bindLong(2, value.getProfileId());
        // A null favorite timestamp becomes SQL NULL, which getFavoriteCount treats as not a
        // favorite through its IS NOT NULL filter.
        if (value.getTimeAddedToFavorite() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTimeAddedToFavorite());
        }
        if (value.getTimeAddedToRecent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTimeAddedToRecent());
        }
        if (value.getTimeAddedToUnfinished() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTimeAddedToUnfinished());
        }
        if (value.getLastEpisodeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastEpisodeId());
        }
        if (value.getLastSeasonId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastSeasonId());
        }
        // Position, duration and watch count are bound directly with no null path; watchedTimes is
        // read back later with getInt.
        stmt.bindLong(8, value.getLastEpisodePosition());
        stmt.bindLong(9, value.getLastEpisodeDuration());
        stmt.bindLong(10, value.getWatchedTimes());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on tvShowId alone, so the show is removed for every profile that has it.
        final String _query = "DELETE FROM featured_tv_shows WHERE tvShowId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM featured_tv_shows";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TvShowEntity... tvShows) {
    // Sentry.getSpan yields the active span or null; a child span is only started when something
    // is already being traced, otherwise every span step below is skipped.
    final ISpan _sentry_span = Sentry.getSpan();
    final ISpan _sentry_tx = _sentry_span != null ? _sentry_span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedTvShowsDao") : null;
    // Room check that stops this blocking call from running inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    // One transaction wraps the whole array: if the third of three rows fails, the exception skips
    // setTransactionSuccessful and endTransaction rolls back the first two.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfTvShowEntity.insert(tvShows);
      this.__db.setTransactionSuccessful();
      if (_sentry_tx != null) _sentry_tx.setStatus(SpanStatus.OK);
    } catch (Exception _sentry_e) {
      if (_sentry_tx != null) {
        _sentry_tx.setStatus(SpanStatus.INTERNAL_ERROR);
        _sentry_tx.setThrowable(_sentry_e);
      }
      // The original exception is rethrown unchanged after being attached to the span, so callers
      // see the same failure they would without tracing.
      throw _sentry_e;
    } finally {
      // endTransaction commits or rolls back before the span finishes, so the span's duration
      // covers the commit.
      this.__db.endTransaction();
      if (_sentry_tx != null) _sentry_tx.finish();
    }
  }

  @Override
  public void delete(final String tvShowId) {
    final ISpan _sentry_span = Sentry.getSpan();
    final ISpan _sentry_tx = _sentry_span != null ? _sentry_span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedTvShowsDao") : null;
    this.__db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts, and it is released last
    // in finally so it returns to the shared pool even after a failure.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, tvShowId);
    this.__db.beginTransaction();
    try {
      // The affected-row count is discarded; deleting an id that is not stored changes nothing and
      // raises no error.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      if (_sentry_tx != null) _sentry_tx.setStatus(SpanStatus.OK);
    } catch (Exception _sentry_e) {
      if (_sentry_tx != null) {
        _sentry_tx.setStatus(SpanStatus.INTERNAL_ERROR);
        _sentry_tx.setThrowable(_sentry_e);
      }
      throw _sentry_e;
    } finally {
      this.__db.endTransaction();
      if (_sentry_tx != null) _sentry_tx.finish();
      this.__preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void clear() {
    final ISpan _sentry_span = Sentry.getSpan();
    final ISpan _sentry_tx = _sentry_span != null ? _sentry_span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedTvShowsDao") : null;
    this.__db.assertNotSuspendingTransaction();
    // Same transaction and release pattern as delete, with no parameters to bind.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      if (_sentry_tx != null) _sentry_tx.setStatus(SpanStatus.OK);
    } catch (Exception _sentry_e) {
      if (_sentry_tx != null) {
        _sentry_tx.setStatus(SpanStatus.INTERNAL_ERROR);
        _sentry_tx.setThrowable(_sentry_e);
      }
      throw _sentry_e;
    } finally {
      this.__db.endTransaction();
      if (_sentry_tx != null) _sentry_tx.finish();
      this.__preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Flowable<List<TvShowEntity>> all(final long profileId) {
    // Rows are filtered by profile only; the profile id is bound once here and reused every time
    // the Flowable re-runs the query.
    final String _sql = "SELECT * FROM featured_tv_shows WHERE profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    // The false flag means the query is not wrapped in a transaction; listing featured_tv_shows
    // makes any insert, delete or clear trigger a fresh query and a new list emission after the
    // first one.
    return RxRoom.createFlowable(__db, false, new String[] {"featured_tv_shows"}, new Callable<List<TvShowEntity>>() {
      @Override
      public List<TvShowEntity> call() throws Exception {
        final ISpan _sentry_span = Sentry.getSpan();
        final ISpan _sentry_tx = _sentry_span != null ? _sentry_span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedTvShowsDao") : null;
        // The cursor is opened with no cancellation signal and is closed in the outer finally
        // whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          try {
            // Column indices are looked up once per run, before the loop; a missing column throws
            // here and is reported through the span.
            final int _cursorIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "tvShowId");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
            final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
            final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
            final int _cursorIndexOfLastEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEpisodeId");
            final int _cursorIndexOfLastSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeasonId");
            final int _cursorIndexOfLastEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEpisodePosition");
            final int _cursorIndexOfLastEpisodeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEpisodeDuration");
            final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
            // The list is presized from the row count, and a profile with no rows yields an empty
            // list rather than null.
            final List<TvShowEntity> _result = new ArrayList<TvShowEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TvShowEntity _item;
              final String _tmpTvShowId;
              _tmpTvShowId = _cursor.getString(_cursorIndexOfTvShowId);
              final long _tmpProfileId;
              _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
              final Long _tmpTimeAddedToFavorite;
              // Nullable columns are tested with isNull so SQL NULL comes back as a null Long or
              // String, matching how bind wrote them.
              if (_cursor.isNull(_cursorIndexOfTimeAddedToFavorite)) {
                _tmpTimeAddedToFavorite = null;
              } else {
                _tmpTimeAddedToFavorite = _cursor.getLong(_cursorIndexOfTimeAddedToFavorite);
              }
              final Long _tmpTimeAddedToRecent;
              if (_cursor.isNull(_cursorIndexOfTimeAddedToRecent)) {
                _tmpTimeAddedToRecent = null;
              } else {
                _tmpTimeAddedToRecent = _cursor.getLong(_cursorIndexOfTimeAddedToRecent);
              }
              final Long _tmpTimeAddedToUnfinished;
              if (_cursor.isNull(_cursorIndexOfTimeAddedToUnfinished)) {
                _tmpTimeAddedToUnfinished = null;
              } else {
                _tmpTimeAddedToUnfinished = _cursor.getLong(_cursorIndexOfTimeAddedToUnfinished);
              }
              final String _tmpLastEpisodeId;
              if (_cursor.isNull(_cursorIndexOfLastEpisodeId)) {
                _tmpLastEpisodeId = null;
              } else {
                _tmpLastEpisodeId = _cursor.getString(_cursorIndexOfLastEpisodeId);
              }
              final String _tmpLastSeasonId;
              if (_cursor.isNull(_cursorIndexOfLastSeasonId)) {
                _tmpLastSeasonId = null;
              } else {
                _tmpLastSeasonId = _cursor.getString(_cursorIndexOfLastSeasonId);
              }
              final long _tmpLastEpisodePosition;
              _tmpLastEpisodePosition = _cursor.getLong(_cursorIndexOfLastEpisodePosition);
              final long _tmpLastEpisodeDuration;
              _tmpLastEpisodeDuration = _cursor.getLong(_cursorIndexOfLastEpisodeDuration);
              final int _tmpWatchedTimes;
              _tmpWatchedTimes = _cursor.getInt(_cursorIndexOfWatchedTimes);
              // Constructor arguments must stay in the same order as the column reads above.
              _item = new TvShowEntity(_tmpTvShowId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToUnfinished,_tmpLastEpisodeId,_tmpLastSeasonId,_tmpLastEpisodePosition,_tmpLastEpisodeDuration,_tmpWatchedTimes);
              _result.add(_item);
            }
            // OK is set only after every row has been mapped, just before the list is returned.
            if (_sentry_tx != null) _sentry_tx.setStatus(SpanStatus.OK);return _result;
          } catch (Exception _sentry_e) {
            if (_sentry_tx != null) {
              _sentry_tx.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_tx.setThrowable(_sentry_e);
            }
            throw _sentry_e;
          }} finally {
          _cursor.close();
          if (_sentry_tx != null) {
            _sentry_tx.finish();
          }}
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this Callable is garbage collected, because the
        // Flowable may re-run the query for as long as it lives.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<TvShowEntity>> get(final String id, final long profileId) {
    // Returns a list even though both keys are given; no match emits an empty list, and the list
    // re-emits on any write to the table.
    final String _sql = "SELECT * FROM featured_tv_shows WHERE tvShowId=? AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // id fills the first placeholder (tvShowId) and profileId the second, matching their order in
    // the SQL.
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(__db, false, new String[] {"featured_tv_shows"}, new Callable<List<TvShowEntity>>() {
      @Override
      public List<TvShowEntity> call() throws Exception {
        final ISpan _sentry_span = Sentry.getSpan();
        final ISpan _sentry_tx = _sentry_span != null ? _sentry_span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedTvShowsDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          try {
            final int _cursorIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "tvShowId");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
            final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
            final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
            final int _cursorIndexOfLastEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEpisodeId");
            final int _cursorIndexOfLastSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeasonId");
            final int _cursorIndexOfLastEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEpisodePosition");
            final int _cursorIndexOfLastEpisodeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEpisodeDuration");
            final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
            final List<TvShowEntity> _result = new ArrayList<TvShowEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TvShowEntity _item;
              final String _tmpTvShowId;
              _tmpTvShowId = _cursor.getString(_cursorIndexOfTvShowId);
              final long _tmpProfileId;
              _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
              final Long _tmpTimeAddedToFavorite;
              if (_cursor.isNull(_cursorIndexOfTimeAddedToFavorite)) {
                _tmpTimeAddedToFavorite = null;
              } else {
                _tmpTimeAddedToFavorite = _cursor.getLong(_cursorIndexOfTimeAddedToFavorite);
              }
              final Long _tmpTimeAddedToRecent;
              if (_cursor.isNull(_cursorIndexOfTimeAddedToRecent)) {
                _tmpTimeAddedToRecent = null;
              } else {
                _tmpTimeAddedToRecent = _cursor.getLong(_cursorIndexOfTimeAddedToRecent);
              }
              final Long _tmpTimeAddedToUnfinished;
              if (_cursor.isNull(_cursorIndexOfTimeAddedToUnfinished)) {
                _tmpTimeAddedToUnfinished = null;
              } else {
                _tmpTimeAddedToUnfinished = _cursor.getLong(_cursorIndexOfTimeAddedToUnfinished);
              }
              final String _tmpLastEpisodeId;
              if (_cursor.isNull(_cursorIndexOfLastEpisodeId)) {
                _tmpLastEpisodeId = null;
              } else {
                _tmpLastEpisodeId = _cursor.getString(_cursorIndexOfLastEpisodeId);
              }
              final String _tmpLastSeasonId;
              if (_cursor.isNull(_cursorIndexOfLastSeasonId)) {
                _tmpLastSeasonId = null;
              } else {
                _tmpLastSeasonId = _cursor.getString(_cursorIndexOfLastSeasonId);
              }
              final long _tmpLastEpisodePosition;
              _tmpLastEpisodePosition = _cursor.getLong(_cursorIndexOfLastEpisodePosition);
              final long _tmpLastEpisodeDuration;
              _tmpLastEpisodeDuration = _cursor.getLong(_cursorIndexOfLastEpisodeDuration);
              final int _tmpWatchedTimes;
              _tmpWatchedTimes = _cursor.getInt(_cursorIndexOfWatchedTimes);
              _item = new TvShowEntity(_tmpTvShowId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToUnfinished,_tmpLastEpisodeId,_tmpLastSeasonId,_tmpLastEpisodePosition,_tmpLastEpisodeDuration,_tmpWatchedTimes);
              _result.add(_item);
            }
            if (_sentry_tx != null) _sentry_tx.setStatus(SpanStatus.OK);return _result;
          } catch (Exception _sentry_e) {
            if (_sentry_tx != null) {
              _sentry_tx.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_tx.setThrowable(_sentry_e);
            }
            throw _sentry_e;
          }} finally {
          _cursor.close();
          if (_sentry_tx != null) {
            _sentry_tx.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public TvShowEntity getSingle(final String id, final long profileId) {
    // Unlike get, this runs once on the calling thread and blocks until the row is read.
    final ISpan _sentry_span = Sentry.getSpan();
    final ISpan _sentry_tx = _sentry_span != null ? _sentry_span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedTvShowsDao") : null;
    final String _sql = "SELECT * FROM featured_tv_shows WHERE tvShowId=? AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    __db.assertNotSuspendingTransaction();
    // The query runs immediately with no change tracking, so later writes are not seen by the
    // caller.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      try {
        final int _cursorIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "tvShowId");
        final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
        final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
        final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
        final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
        final int _cursorIndexOfLastEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEpisodeId");
        final int _cursorIndexOfLastSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeasonId");
        final int _cursorIndexOfLastEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEpisodePosition");
        final int _cursorIndexOfLastEpisodeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEpisodeDuration");
        final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
        final TvShowEntity _result;
        // Only the first row is used; when nothing matches, the result is null, so callers must
        // handle a missing show.
        if(_cursor.moveToFirst()) {
          final String _tmpTvShowId;
          _tmpTvShowId = _cursor.getString(_cursorIndexOfTvShowId);
          final long _tmpProfileId;
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
          final Long _tmpTimeAddedToFavorite;
          if (_cursor.isNull(_cursorIndexOfTimeAddedToFavorite)) {
            _tmpTimeAddedToFavorite = null;
          } else {
            _tmpTimeAddedToFavorite = _cursor.getLong(_cursorIndexOfTimeAddedToFavorite);
          }
          final Long _tmpTimeAddedToRecent;
          if (_cursor.isNull(_cursorIndexOfTimeAddedToRecent)) {
            _tmpTimeAddedToRecent = null;
          } else {
            _tmpTimeAddedToRecent = _cursor.getLong(_cursorIndexOfTimeAddedToRecent);
          }
          final Long _tmpTimeAddedToUnfinished;
          if (_cursor.isNull(_cursorIndexOfTimeAddedToUnfinished)) {
            _tmpTimeAddedToUnfinished = null;
          } else {
            _tmpTimeAddedToUnfinished = _cursor.getLong(_cursorIndexOfTimeAddedToUnfinished);
          }
          final String _tmpLastEpisodeId;
          if (_cursor.isNull(_cursorIndexOfLastEpisodeId)) {
            _tmpLastEpisodeId = null;
          } else {
            _tmpLastEpisodeId = _cursor.getString(_cursorIndexOfLastEpisodeId);
          }
          final String _tmpLastSeasonId;
          if (_cursor.isNull(_cursorIndexOfLastSeasonId)) {
            _tmpLastSeasonId = null;
          } else {
            _tmpLastSeasonId = _cursor.getString(_cursorIndexOfLastSeasonId);
          }
          final long _tmpLastEpisodePosition;
          _tmpLastEpisodePosition = _cursor.getLong(_cursorIndexOfLastEpisodePosition);
          final long _tmpLastEpisodeDuration;
          _tmpLastEpisodeDuration = _cursor.getLong(_cursorIndexOfLastEpisodeDuration);
          final int _tmpWatchedTimes;
          _tmpWatchedTimes = _cursor.getInt(_cursorIndexOfWatchedTimes);
          _result = new TvShowEntity(_tmpTvShowId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToUnfinished,_tmpLastEpisodeId,_tmpLastSeasonId,_tmpLastEpisodePosition,_tmpLastEpisodeDuration,_tmpWatchedTimes);
        } else {
          _result = null;
        }
        if (_sentry_tx != null) _sentry_tx.setStatus(SpanStatus.OK);return _result;
      } catch (Exception _sentry_e) {
        if (_sentry_tx != null) {
          _sentry_tx.setStatus(SpanStatus.INTERNAL_ERROR);
          _sentry_tx.setThrowable(_sentry_e);
        }
        throw _sentry_e;
      }} finally {
      _cursor.close();
      if (_sentry_tx != null) {
        _sentry_tx.finish();
      }
      // The query is released right after use because nothing keeps it for a later run.
      _statement.release();
    }
  }

  @Override
  public Flowable<Integer> getFavoriteCount(final long profileId) {
    // Counts this profile's favorites: with rows for profile 5 whose favorite timestamps are 100,
    // NULL and 200, the count is 2.
    final String _sql = "SELECT COUNT(*) FROM featured_tv_shows WHERE timeAddedToFavorite IS NOT NULL AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(__db, false, new String[] {"featured_tv_shows"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final ISpan _sentry_span = Sentry.getSpan();
        final ISpan _sentry_tx = _sentry_span != null ? _sentry_span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedTvShowsDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          try {
            final Integer _result;
            // COUNT always yields one row, but an empty cursor still falls back to 0; getInt(0)
            // reads by position since the COUNT column has no declared name.
            if(_cursor.moveToFirst()) {
              final int _tmp;
              _tmp = _cursor.getInt(0);
              _result = _tmp;
            } else {
              _result = 0;
            }
            if (_sentry_tx != null) _sentry_tx.setStatus(SpanStatus.OK);return _result;
          } catch (Exception _sentry_e) {
            if (_sentry_tx != null) {
              _sentry_tx.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_tx.setThrowable(_sentry_e);
            }
            throw _sentry_e;
          }} finally {
          _cursor.close();
          if (_sentry_tx != null) {
            _sentry_tx.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // Released on garbage collection for the same reason as in all, since the count query is
        // re-run after each table change.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because every column maps straight to a String, long, Long or int with
   * no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
