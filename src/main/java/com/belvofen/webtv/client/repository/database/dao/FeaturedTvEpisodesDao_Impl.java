/*
 * Stores and reads per-profile episode rows in the featured_tv_show_episodes table of a
 * RoomDatabase, and wraps each database call in a Sentry "db" child span whenever a span is active
 * on the calling thread. Writes (insert, delete, clear) run inside an explicit transaction. They
 * mark the span OK before the transaction ends, or INTERNAL_ERROR with the throwable before
 * rethrowing. Reads map each cursor row to a TvEpisodeEntity and turn the stored int back into an
 * AspectRatio through Converters. all and get return Flowables that re-query when the table
 * changes, while getSingle queries once on the caller's thread. The insertion adapter and the two
 * delete statements are built once in the constructor and shared by every call.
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

import com.belvofen.webtv.client.repository.database.Converters;
import com.belvofen.webtv.client.repository.database.entity.AspectRatio;
import com.belvofen.webtv.client.repository.database.entity.TvEpisodeEntity;

import io.reactivex.Flowable;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements FeaturedTvEpisodesDao on top of the database passed to the constructor; every method
 * works on the same single table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeaturedTvEpisodesDao_Impl implements FeaturedTvEpisodesDao {
  // Database that owns every transaction, statement and query this class runs.
  private final RoomDatabase __db;

  // Writes TvEpisodeEntity values through a compiled INSERT OR REPLACE statement; used only by
  // insert.
  private final EntityInsertionAdapter<TvEpisodeEntity> __insertionAdapterOfTvEpisodeEntity;

  // Reusable compiled DELETE by episodeId; each call must acquire it and release it again after
  // use.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable compiled DELETE with no WHERE clause, used by clear.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public FeaturedTvEpisodesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a row that hits a key or unique conflict replace the existing row
    // instead of failing, so inserting an episode again overwrites its stored positions and
    // timestamps.
    this.__insertionAdapterOfTvEpisodeEntity = new EntityInsertionAdapter<TvEpisodeEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `featured_tv_show_episodes` (`episodeId`,`profileId`,`timeAddedToFavorite`,`timeAddedToRecent`,`timeAddedToUnfinished`,`playbackPosition`,`totalDuration`,`aspectRatio`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TvEpisodeEntity value) {
        // Bind positions 1 to 8 must follow the column order in createQuery, or values land in the
        // wrong columns.
        statement.bindString(1, value.getEpisodeId());
        statement.bindLong(2, value.getProfileId());
        // Each of the three timestamps is a nullable Long, so an absent value is stored as SQL
        // NULL rather than 0, and the readers below test isNull to restore null.
        if (value.getTimeAddedToFavorite() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getTimeAddedToFavorite());
        }
        if (value.getTimeAddedToRecent() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getTimeAddedToRecent());
        }
        if (value.getTimeAddedToUnfinished() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getTimeAddedToUnfinished());
        }
        statement.bindLong(6, value.getPlaybackPosition());
        statement.bindLong(7, value.getTotalDuration());
        final int _tmp;
        // The aspect ratio is stored as an int from Converters.toInt; readers reverse it with
        // toAspectRatio, and the two must stay inverse or reads throw.
        _tmp = Converters.INSTANCE.toInt(value.getAspectRatio());
        statement.bindLong(8, _tmp);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM featured_tv_show_episodes WHERE episodeId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM featured_tv_show_episodes";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TvEpisodeEntity... episodes) {
    // Sentry.getSpan returns the active span or null; with no span the call runs with no tracing
    // at all.
    ISpan span = Sentry.getSpan();
    ISpan dbSpan=null;
    if(span!=null) {
      dbSpan = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedTvEpisodesDao");
    }
    // Room check that the call is not made from inside a suspending (coroutine) transaction, where
    // this blocking API is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All varargs entities are written in one transaction, so either every row is stored or, if
      // any bind or insert throws, none are; an empty array commits nothing.
      __insertionAdapterOfTvEpisodeEntity.insert(episodes);
      // endTransaction in finally commits only if this was reached; on an exception the
      // transaction rolls back.
      __db.setTransactionSuccessful();
      if(dbSpan!=null) dbSpan.setStatus(SpanStatus.OK);
    }
    catch (Exception e){
      if(dbSpan!=null) {
        dbSpan.setStatus(SpanStatus.INTERNAL_ERROR);
        dbSpan.setThrowable(e);
      }
      // The exception is recorded on the span and then rethrown unchanged, so callers still see
      // the failure.
      throw e;
    }
    finally {
      __db.endTransaction();
      if(dbSpan!=null) dbSpan.finish();
    }
  }

  @Override
  public void delete(final String tvShowId) {
    ISpan span = Sentry.getSpan();
    ISpan dbSpan=null;
    if(span!=null) {
      dbSpan = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedTvEpisodesDao");
    }
    __db.assertNotSuspendingTransaction();
    // The shared statement is handed out here and returned in finally, so the compiled statement
    // can be reused by later calls.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Binds to the episodeId placeholder, with no profileId filter, so matching rows are removed
    // for every profile.
    _stmt.bindString(_argIndex, tvShowId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if(dbSpan!=null) dbSpan.setStatus(SpanStatus.OK);
    }
    catch (Exception e){
      if(dbSpan!=null) {
        dbSpan.setStatus(SpanStatus.INTERNAL_ERROR);
        dbSpan.setThrowable(e);
      }
      throw e;
    }
    finally {
      __db.endTransaction();
      if(dbSpan!=null) dbSpan.finish();
      // Released only after the transaction has ended, so no other caller gets the statement while
      // it is still in use.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void clear() {
    ISpan span = Sentry.getSpan();
    ISpan dbSpan=null;
    if(span!=null) {
      dbSpan = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedTvEpisodesDao");
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of the table for all profiles, in one transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if(dbSpan!=null) dbSpan.setStatus(SpanStatus.OK);
    }
    catch (Exception e){
      if(dbSpan!=null) {
        dbSpan.setStatus(SpanStatus.INTERNAL_ERROR);
        dbSpan.setThrowable(e);
      }
      throw e;
    }
    finally {
      __db.endTransaction();
      if(dbSpan!=null) dbSpan.finish();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Flowable<List<TvEpisodeEntity>> all(final long profileId) {
    final String _sql = "SELECT * FROM featured_tv_show_episodes WHERE profileId=?";
    // Takes a pooled query object sized for one bound argument; it stays bound for the life of the
    // Flowable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    // The Flowable watches featured_tv_show_episodes and runs the callable again after each change
    // to that table, emitting a fresh list each time; false means the query runs outside a
    // transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"featured_tv_show_episodes"}, new Callable<List<TvEpisodeEntity>>() {
      @Override
      public List<TvEpisodeEntity> call() throws Exception {
        // The span is looked up on each run, so each emission gets its own child span or none.
        ISpan span = Sentry.getSpan();
        ISpan dbSpan=null;
        if(span!=null) {
          dbSpan = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedTvEpisodesDao");
        }
        // Runs the query with no copying of the cursor and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once per run; a missing column throws, which the
          // catch below records and rethrows to the subscriber.
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
          final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
          final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
          final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPosition");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
          final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
          // Presized to the row count, so the list never grows while rows are added.
          final List<TvEpisodeEntity> _result = new ArrayList<TvEpisodeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TvEpisodeEntity _item_2;
            final String _item;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _item = null;
            } else {
              _item = _cursor.getString(_cursorIndexOfEpisodeId);
            }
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
            final long _tmpPlaybackPosition;
            _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final AspectRatio _tmpAspectRatio;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAspectRatio);
            // Converters returns null for an int it cannot map; that raises IllegalStateException,
            // which fails this whole emission rather than skipping one row.
            final AspectRatio _tmp_1 = Converters.INSTANCE.toAspectRatio(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.belvofen.webtv.client.repository.database.entity.AspectRatio', but it was NULL.");
            } else {
              _tmpAspectRatio = _tmp_1;
            }
            // Constructor arguments follow the same column order the insert binds, from episodeId
            // through aspectRatio.
            _item_2 = new TvEpisodeEntity(_item,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToUnfinished,_tmpPlaybackPosition,_tmpTotalDuration,_tmpAspectRatio);
            _result.add(_item_2);
          }
          final List<TvEpisodeEntity> _tmpResult = _result;
          if(dbSpan!=null) dbSpan.setStatus(SpanStatus.OK);
          return _tmpResult;
        }
        catch (Exception e){
          if(dbSpan!=null) {
            dbSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            dbSpan.setThrowable(e);
          }
          throw e;
        }finally {
          // The cursor is closed on success and on failure, before the span is finished.
          _cursor.close();
          if(dbSpan!=null) dbSpan.finish();
        }
      }

      // The bound query must survive every re-run, so it is returned to the pool only when this
      // callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<TvEpisodeEntity>> get(final String id, final long profileId) {
    // Filters on both episodeId and profileId and emits a list, which is empty when nothing
    // matches, rather than a single entity.
    final String _sql = "SELECT * FROM featured_tv_show_episodes WHERE episodeId=? AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(__db, false, new String[]{"featured_tv_show_episodes"}, new Callable<List<TvEpisodeEntity>>() {
      @Override
      public List<TvEpisodeEntity> call() throws Exception {
        ISpan span = Sentry.getSpan();
        ISpan dbSpan=null;
        if(span!=null) {
          dbSpan = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedTvEpisodesDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
          final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
          final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
          final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPosition");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
          final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
          // Same row mapping as all; each row becomes one TvEpisodeEntity in cursor order.
          final List<TvEpisodeEntity> _result = new ArrayList<TvEpisodeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TvEpisodeEntity _item;
            final String _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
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
            final long _tmpPlaybackPosition;
            _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final AspectRatio _tmpAspectRatio;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAspectRatio);
            // An unmappable stored aspect ratio fails the emission with IllegalStateException.
            final AspectRatio _tmp_1 = Converters.INSTANCE.toAspectRatio(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.belvofen.webtv.client.repository.database.entity.AspectRatio', but it was NULL.");
            } else {
              _tmpAspectRatio = _tmp_1;
            }
            _item = new TvEpisodeEntity(_tmpEpisodeId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToUnfinished,_tmpPlaybackPosition,_tmpTotalDuration,_tmpAspectRatio);
            _result.add(_item);
          }
          final List<TvEpisodeEntity> _tmpResult = _result;
          if(dbSpan!=null) dbSpan.setStatus(SpanStatus.OK);
          // On success the span is marked OK before the list is returned.
          return _tmpResult;
        }
        catch (Exception e){
          if(dbSpan!=null) {
            dbSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            dbSpan.setThrowable(e);
          }
          throw e;

       }finally {
          // Closing the cursor here runs whether mapping succeeded or threw.
          _cursor.close();
          if(dbSpan!=null) dbSpan.finish();
        }
      }

      // Released only on garbage collection, for the same reason as in all: the Flowable keeps
      // re-running this bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking one-shot lookup on the caller's thread; the span is started before the query is
  // built, so it also covers binding.
  @Override
  public TvEpisodeEntity getSingle(final String id, final long profileId) {
    ISpan span = Sentry.getSpan();
    ISpan dbSpan=null;
    if(span!=null) {
      dbSpan = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedTvEpisodesDao");
    }
    final String _sql = "SELECT * FROM featured_tv_show_episodes WHERE episodeId=? AND profileId=?";
    // Two arguments in this order: episodeId at 1, profileId at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    __db.assertNotSuspendingTransaction();
    // Unlike the Flowable readers, this query runs on the caller's thread immediately and only
    // once.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
      final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
      final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
      final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPosition");
      final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
      final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
      final TvEpisodeEntity _result;
      // Only the first matching row is read; for example, when profile 5 has no row with the given
      // id, moveToFirst is false and the method returns null.
      if(_cursor.moveToFirst()) {
        final String _episodeId;
        if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
          _episodeId = null;
        } else {
          _episodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        }
        final long _profileId;
        _profileId = _cursor.getLong(_cursorIndexOfProfileId);
        final Long _timeAddedToFavorite;
        if (_cursor.isNull(_cursorIndexOfTimeAddedToFavorite)) {
          _timeAddedToFavorite = null;
        } else {
          _timeAddedToFavorite = _cursor.getLong(_cursorIndexOfTimeAddedToFavorite);
        }
        final Long _timeAddedToRecent;
        if (_cursor.isNull(_cursorIndexOfTimeAddedToRecent)) {
          _timeAddedToRecent = null;
        } else {
          _timeAddedToRecent = _cursor.getLong(_cursorIndexOfTimeAddedToRecent);
        }
        final Long _timeAddedToUnfinished;
        if (_cursor.isNull(_cursorIndexOfTimeAddedToUnfinished)) {
          _timeAddedToUnfinished = null;
        } else {
          _timeAddedToUnfinished = _cursor.getLong(_cursorIndexOfTimeAddedToUnfinished);
        }
        final long _playbackPosition;
        _playbackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
        final long _totalDuration;
        _totalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
        final AspectRatio _aspectRatio;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAspectRatio);
        final AspectRatio _tmp_1 = Converters.INSTANCE.toAspectRatio(_tmp);
        // An int that Converters cannot map throws IllegalStateException instead of returning a
        // partly built entity.
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.belvofen.webtv.client.repository.database.entity.AspectRatio', but it was NULL.");
        } else {
          _aspectRatio = _tmp_1;
        }
        _result = new TvEpisodeEntity(_episodeId,_profileId,_timeAddedToFavorite,_timeAddedToRecent,_timeAddedToUnfinished,_playbackPosition,_totalDuration,_aspectRatio);
      } else {
        _result = null;
      }
      // Marked OK for both a found row and a null result; only exceptions set INTERNAL_ERROR.
      if(dbSpan!=null) dbSpan.setStatus(SpanStatus.OK);
      return _result;
    }
    catch (Exception e){
      if(dbSpan!=null) {
        dbSpan.setStatus(SpanStatus.INTERNAL_ERROR);
        dbSpan.setThrowable(e);
      }
      throw e;
    }finally {
      _cursor.close();
      if(dbSpan!=null) dbSpan.finish();
      // The query object is used once here, so it goes back to the pool as soon as the cursor is
      // closed.
      _statement.release();
    }
  }

  // Lists the type converter classes this DAO declares as required; it returns an empty list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
