/*
 * Stores and reads back two records in a Room-backed SQLite database: the latest search and the
 * latest saved search. The constructor builds one insertion adapter per table. Each adapter binds
 * an entity's fields to an INSERT OR REPLACE statement. Lists, maps, the parameters body and the
 * location become strings through converter singletons, and enums become their constant names.
 * Inserts run inside a transaction; the saved-search insert suspends through CoroutinesRoom, while
 * the other insert blocks the caller. The two readers select only the row whose id column is 0,
 * return null when that row is absent, and rebuild the object with the reverse conversions.
 */
package com.tornemex.ie.db.interfaces;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tornemex.ie.api.searchapi.request.model.SPRadius;
import com.tornemex.ie.db.SPRoomDatabase_Impl;
import com.tornemex.ie.db.typeconverters.BooleanFilterTypeConverter;
import com.tornemex.ie.db.typeconverters.SPSavedSearchLocationTypeConverter;
import com.tornemex.ie.db.typeconverters.SearchFilterTypeConverter;
import com.tornemex.ie.db.typeconverters.SearchParamsTypeConverter;
import com.tornemex.ie.model.LastSavedSearch;
import com.tornemex.ie.model.LastSearch;
import com.tornemex.ie.model.SPSavedSearchLocation;
import com.tornemex.ie.network.models.search.SortBy;
import com.tornemex.ie.network.models.search.parameters.SearchParametersBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONException;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LastSearchDao_Impl implements LastSearchDao {
  // Shared by both adapters, both inserts and both readers, so every statement runs against this
  // one database and its transactions.
  public final SPRoomDatabase_Impl database;

  // Built once in the constructor and reused for every insertLastSearch call.
  public final EntityInsertionAdapter<LastSearch> lastSearchInsertionAdapter;

  public final EntityInsertionAdapter<LastSavedSearch> lastSavedSearchInsertionAdapter;

  // Used both when binding LastSearch filters and when parsing them back in getLastSearch, so both
  // directions share one string format.
  public final SearchFilterTypeConverter filterTypeConverter = SearchFilterTypeConverter.INSTANCE;

  // Shared by both adapters and both readers; the same serialized form is written to the
  // searchParamsBody column of both tables.
  public final SearchParamsTypeConverter paramsTypeConverter = SearchParamsTypeConverter.INSTANCE;

  public LastSearchDao_Impl(SPRoomDatabase_Impl database) {
    this.database = database;
    this.lastSearchInsertionAdapter = new EntityInsertionAdapter<LastSearch>(database) {
      @Override
      public String createQuery() {
        // The nine columns are listed in the same order as the bind indexes 1 to 9 below. On a
        // conflict, REPLACE deletes the clashing row and inserts this one instead of failing.
        return "INSERT OR REPLACE INTO `last_search_table` (`lastSearchId`,`name`,`searchFilters`,`searchParamsBody`,`savedSearchLocation`,`hiddenFilterMapping`,`isCheckedMapping`,`radius`,`sortBy`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastSearch value) {
        // Every other column here is bound with bindString and no null check, so each getter and
        // converter result must be non-null for the insert to succeed.
        stmt.bindLong(1, value.getLastSearchId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, filterTypeConverter.serializeSearchFilters(value.getSearchFilters()));
        stmt.bindString(4, paramsTypeConverter.serializeSearchParams(value.getSearchParamsBody()));
        stmt.bindString(5, SPSavedSearchLocationTypeConverter.INSTANCE.serializeSavedSearchLocation(value.getSavedSearchLocation()));
        stmt.bindString(6, BooleanFilterTypeConverter.INSTANCE.serializeHiddenFilterMap(value.getHiddenFilterMapping()));
        stmt.bindString(7, BooleanFilterTypeConverter.INSTANCE.serializeHiddenFilterMap(value.isCheckedMapping()));
        final String _tmp;
        // The radius is stored as its constant name, so THREE_KM is written as the text
        // "THREE_KM". A null radius fails in the switch with a NullPointerException.
        _tmp = __SPRadius_enumToString(value.getRadius());
        stmt.bindString(8, _tmp);
        final String _tmp_1;
        _tmp_1 = __SortBy_enumToString(value.getSortBy());
        stmt.bindString(9, _tmp_1);
      }
    };
    this.lastSavedSearchInsertionAdapter = new EntityInsertionAdapter<LastSavedSearch>(database) {
      @Override
      public String createQuery() {
        // Ten columns; apart from notificationFrequency, each nullable field below is bound as SQL
        // NULL rather than passed as a null string.
        return "INSERT OR REPLACE INTO `last_saved_search_table` (`last_saved_search_id`,`title`,`details`,`filters`,`fromLegacy`,`id`,`hasMobileNotification`,`notificationFrequency`,`numberOfFilters`,`searchParamsBody`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastSavedSearch value) {
        stmt.bindLong(1, value.getLastSavedSearchId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDetails() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDetails());
        }
        if (value.getFilters() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilters());
        }
        // A Boolean is stored as an integer: true becomes 1 and false becomes 0, and null stays
        // NULL, so all three states survive a round trip through getLastSavedSearch.
        final Integer _tmp;
        if (value.getFromLegacy() == null) {
          _tmp = null;
        } else {
          _tmp = value.getFromLegacy() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
        final Integer _tmp_1;
        if (value.getHasMobileNotification() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getHasMobileNotification() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        // This is the only column in this adapter bound without a null check besides the primitive
        // id, so notificationFrequency must be present.
        stmt.bindString(8, value.getNotificationFrequency());
        if (value.getNumberOfFilters() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNumberOfFilters());
        }
        final String _tmp_2;
        // The parameters body is serialized only when present; otherwise the column is set to NULL
        // and the reader maps it back to null.
        if (value.getSearchParamsBody() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = paramsTypeConverter.serializeSearchParams(value.getSearchParamsBody());
        }
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
      }
    };
  }

  @Override
  public Object insertLastSavedSearch(final LastSavedSearch search,
      Continuation<? super Unit> $completion) {
    // Runs the callable through Room's coroutine support with the transaction flag set, suspending
    // the caller until the insert finishes, and returns the Unit that the suspend function yields.
    return CoroutinesRoom.execute(database, true, (Callable<Unit>)new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Marking success before endTransaction commits the write; if insert throws,
        // endTransaction runs without that mark and the change is rolled back.
        database.beginTransaction();
        try {
          lastSavedSearchInsertionAdapter.insert(search);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void insertLastSearch(final LastSearch search) {
    database.beginTransaction();
    try {
      lastSearchInsertionAdapter.insert(search);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LastSavedSearch getLastSavedSearch() {
    // The id is fixed in the SQL, so the query takes no arguments and is acquired with a count of
    // 0.
    final String _sql = "SELECT * FROM last_saved_search_table WHERE last_saved_search_id = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Guards against running this blocking query on a thread that is inside a suspending Room
    // transaction.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement, null);
    try {
      // Columns are found by name, so the order of SELECT * does not matter; a missing column
      // throws instead of reading the wrong field.
      final int _cursorIndexOfLastSavedSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_saved_search_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "filters");
      final int _cursorIndexOfFromLegacy = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLegacy");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasMobileNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMobileNotification");
      final int _cursorIndexOfNotificationFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationFrequency");
      final int _cursorIndexOfNumberOfFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfFilters");
      final int _cursorIndexOfSearchParamsBody = CursorUtil.getColumnIndexOrThrow(_cursor, "searchParamsBody");
      final LastSavedSearch _result;
      // Only the first row is read; when no row has id 0, moveToFirst is false and the method
      // returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpLastSavedSearchId;
        _tmpLastSavedSearchId = _cursor.getInt(_cursorIndexOfLastSavedSearchId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final String _tmpFilters;
        if (_cursor.isNull(_cursorIndexOfFilters)) {
          _tmpFilters = null;
        } else {
          _tmpFilters = _cursor.getString(_cursorIndexOfFilters);
        }
        final Boolean _tmpFromLegacy;
        final Integer _tmp;
        // NULL is read as a null Boolean, and any other value maps to value != 0; for example, a
        // stored 1 gives true and a stored 0 gives false.
        if (_cursor.isNull(_cursorIndexOfFromLegacy)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfFromLegacy);
        }
        if(_tmp == null) {
          _tmpFromLegacy = null;
        } else {
          _tmpFromLegacy = _tmp != 0;
        }
        final Integer _tmpId;
        // The id is kept as a nullable Integer so that a NULL column is not read back as 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Boolean _tmpHasMobileNotification;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHasMobileNotification)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasMobileNotification);
        }
        if(_tmp_1 == null) {
          _tmpHasMobileNotification = null;
        } else {
          _tmpHasMobileNotification = _tmp_1 != 0;
        }
        final String _tmpNotificationFrequency;
        _tmpNotificationFrequency = _cursor.getString(_cursorIndexOfNotificationFrequency);
        final String _tmpNumberOfFilters;
        if (_cursor.isNull(_cursorIndexOfNumberOfFilters)) {
          _tmpNumberOfFilters = null;
        } else {
          _tmpNumberOfFilters = _cursor.getString(_cursorIndexOfNumberOfFilters);
        }
        final SearchParametersBody _tmpSearchParamsBody;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSearchParamsBody)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSearchParamsBody);
        }
        // The parser is called only for a non-null string, mirroring the null check made when
        // binding.
        if(_tmp_2 != null) {
          _tmpSearchParamsBody = paramsTypeConverter.parseSearchParams(_tmp_2);
        } else {
          _tmpSearchParamsBody = null;
        }
        _result = new LastSavedSearch(_tmpLastSavedSearchId,_tmpTitle,_tmpDetails,_tmpFilters,_tmpFromLegacy,_tmpId,_tmpHasMobileNotification,_tmpNotificationFrequency,_tmpNumberOfFilters,_tmpSearchParamsBody);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released in finally, so both happen on success, on
      // the null result and when a conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LastSearch getLastSearch() {
    // Reads the same fixed row id 0 used by getLastSavedSearch, but from the last-search table.
    final String _sql = "SELECT * FROM last_search_table WHERE lastSearchId = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement, null);
    try {
      final int _cursorIndexOfLastSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSearchId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSearchFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "searchFilters");
      final int _cursorIndexOfSearchParamsBody = CursorUtil.getColumnIndexOrThrow(_cursor, "searchParamsBody");
      final int _cursorIndexOfSavedSearchLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "savedSearchLocation");
      final int _cursorIndexOfHiddenFilterMapping = CursorUtil.getColumnIndexOrThrow(_cursor, "hiddenFilterMapping");
      final int _cursorIndexOfIsCheckedMapping = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheckedMapping");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfSortBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sortBy");
      final LastSearch _result;
      if(_cursor.moveToFirst()) {
        final int _tmpLastSearchId;
        _tmpLastSearchId = _cursor.getInt(_cursorIndexOfLastSearchId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final ArrayList _tmpSearchFilters;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSearchFilters);
        // A converter result of null makes the read throw IllegalStateException instead of
        // building a LastSearch with a missing required list.
        _tmpSearchFilters = filterTypeConverter.parseSearchFilters(_tmp);
        if (_tmpSearchFilters == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.tornemex.ie.ui.search.create.main.DaftBaseFilter>', but it was NULL.");
        }
        final SearchParametersBody _tmpSearchParamsBody;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfSearchParamsBody);
        // Unlike the saved-search reader, this column is parsed without a null check and a null
        // result throws, because a LastSearch requires its parameters body.
        _tmpSearchParamsBody = paramsTypeConverter.parseSearchParams(_tmp_1);
        if (_tmpSearchParamsBody == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.tornemex.ie.network.models.search.parameters.SearchParametersBody', but it was NULL.");
        }
        final SPSavedSearchLocation _tmpSavedSearchLocation;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSavedSearchLocation);
        // The location gets the same treatment: a null parse result throws IllegalStateException.
        _tmpSavedSearchLocation = SPSavedSearchLocationTypeConverter.INSTANCE.parseSavedSearchLocation(_tmp_2);
        if (_tmpSavedSearchLocation == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.tornemex.ie.model.SPSavedSearchLocation', but it was NULL.");
        }
        final HashMap<Integer, Boolean> _tmpHiddenFilterMapping;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfHiddenFilterMapping);
        // Both boolean maps go through parseHiddenFilterMap with no null check afterward, so
        // whatever the converter returns, including null, is passed to the constructor.
        _tmpHiddenFilterMapping = BooleanFilterTypeConverter.INSTANCE.parseHiddenFilterMap(_tmp_3);
        final HashMap<Integer, Boolean> _tmpIsCheckedMapping;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfIsCheckedMapping);
        _tmpIsCheckedMapping = BooleanFilterTypeConverter.INSTANCE.parseHiddenFilterMap(_tmp_4);
        final SPRadius _tmpRadius;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfRadius);
        // The stored name is mapped back to the enum; an unrecognised string throws
        // IllegalArgumentException, so a read fails on any value that __SPRadius_enumToString
        // never writes.
        _tmpRadius = __SPRadius_stringToEnum(_tmp_5);
        final SortBy _tmpSortBy;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfSortBy);
        _tmpSortBy = __SortBy_stringToEnum(_tmp_6);
        // Arguments follow the column order of the insert statement, from lastSearchId through
        // sortBy.
        _result = new LastSearch(_tmpLastSearchId,_tmpName,_tmpSearchFilters,_tmpSearchParamsBody,_tmpSavedSearchLocation,_tmpHiddenFilterMapping,_tmpIsCheckedMapping,_tmpRadius,_tmpSortBy);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps each listed constant to its exact name. The default branch throws for any constant not
  // listed, and a null argument throws a NullPointerException at the switch.
  private String __SPRadius_enumToString(SPRadius _value) {
    switch (_value) {
      case ZERO: return "ZERO";
      case ONE_KM: return "ONE_KM";
      case THREE_KM: return "THREE_KM";
      case FIVE_KM: return "FIVE_KM";
      case TEN_KM: return "TEN_KM";
      case TWENTY_KM: return "TWENTY_KM";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverse of __SPRadius_enumToString; the match is exact and case-sensitive, so "three_km"
  // throws. A null string throws a NullPointerException at the switch.
  private SPRadius __SPRadius_stringToEnum(String _value) {
    switch (_value) {
      case "ZERO": return SPRadius.ZERO;
      case "ONE_KM": return SPRadius.ONE_KM;
      case "THREE_KM": return SPRadius.THREE_KM;
      case "FIVE_KM": return SPRadius.FIVE_KM;
      case "TEN_KM": return SPRadius.TEN_KM;
      case "TWENTY_KM": return SPRadius.TWENTY_KM;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Writes each sort order as its constant name, for example MOST_RECENT becomes "MOST_RECENT";
  // any constant not listed throws IllegalArgumentException.
  private String __SortBy_enumToString(SortBy _value) {
    switch (_value) {
      case BEST_MATCH: return "BEST_MATCH";
      case MOST_RECENT: return "MOST_RECENT";
      case LEAST_RECENT: return "LEAST_RECENT";
      case MOST_EXPENSIVE: return "MOST_EXPENSIVE";
      case LEAST_EXPENSIVE: return "LEAST_EXPENSIVE";
      case DISTANCE: return "DISTANCE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverse of __SortBy_enumToString; only the six exact names are accepted, and any other string,
  // such as "PRICE", throws IllegalArgumentException.
  private SortBy __SortBy_stringToEnum(String _value) {
    switch (_value) {
      case "BEST_MATCH": return SortBy.BEST_MATCH;
      case "MOST_RECENT": return SortBy.MOST_RECENT;
      case "LEAST_RECENT": return SortBy.LEAST_RECENT;
      case "MOST_EXPENSIVE": return SortBy.MOST_EXPENSIVE;
      case "LEAST_EXPENSIVE": return SortBy.LEAST_EXPENSIVE;
      case "DISTANCE": return SortBy.DISTANCE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
