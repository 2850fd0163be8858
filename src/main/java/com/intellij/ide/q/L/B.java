package com.intellij.ide.q.L;

import com.intellij.ide.q.F;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class B {
  private static final AtomicInteger B;
  private final long I;
  protected final int L;
  protected volatile A q_2;
  protected volatile h A;

  B() {
    try {
      long key = 107098047435863L;
      Object[] noArgs = com.jetbrains.codeWithMe.model.q.d();
      Method timeMethod = com.jetbrains.codeWithMe.model.q.d(-3053834388003572168L, key);
      long start;
      try {
        start = (Long) timeMethod.invoke(null, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      I = start;
      Object source = com.jetbrains.codeWithMe.model.q.c(-2931047726305076000L, key).get(null);
      Object[] sourceArgs = com.jetbrains.codeWithMe.model.q.d();
      Method idMethod = com.jetbrains.codeWithMe.model.q.d(-2931257640267216440L, key);
      int id;
      try {
        id = (Integer) idMethod.invoke(source, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      L = id;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  protected void B(long lambda, VarargEventId event, List attributes) {
    try {
      Object[] args = com.jetbrains.codeWithMe.model.q.a(lambda ^ 0xe46a6834fe5L, (Runnable) () -> event.log(attributes));
      Method method = com.jetbrains.codeWithMe.model.q.d(6138065073845432823L, lambda);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  protected s B(char id, short group, int classIdHash) {
    try {
      long key = (long) id << 48 | (long) group << 48 >>> 16 | (long) classIdHash << 32 >>> 32;
      long pairKey = key ^ 0x7a9d545f3046L;
      try {
        s rec = new s();
        Object[] args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(3906300351784898578L, key).get(null),
          Integer.valueOf(com.jetbrains.codeWithMe.model.q.c(3906394716687740333L, key).getInt(this)), pairKey);
        Method method = com.jetbrains.codeWithMe.model.q.d(3906518090345211124L, key);
        Object withId;
        try {
          withId = method.invoke(rec, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        EventField field = (EventField) com.jetbrains.codeWithMe.model.q.c(3906364671210564495L, key).get(null);
        Object[] noArgs = com.jetbrains.codeWithMe.model.q.d();
        Method timeMethod = com.jetbrains.codeWithMe.model.q.d(3817313448832096095L, key);
        long now;
        try {
          now = (Long) timeMethod.invoke(null, noArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] durationArgs = com.jetbrains.codeWithMe.model.q.a(field,
          Long.valueOf(now - com.jetbrains.codeWithMe.model.q.c(3906550891110576811L, key).getLong(this)), pairKey);
        Method pairMethod = com.jetbrains.codeWithMe.model.q.d(3906518090345211124L, key);
        s result;
        try {
          result = (s) pairMethod.invoke(withId, durationArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (id >= '\0' && result == null) {
          Object[] errorArgs = com.jetbrains.codeWithMe.model.q.a(0);
          Method errorMethod = com.jetbrains.codeWithMe.model.q.d(3906633483085408009L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException e) {
        throw a(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void I(long key) {
    try {
      Object[] args = com.jetbrains.codeWithMe.model.q.a(key ^ 0x278ddfe37b61L);
      Method method = com.jetbrains.codeWithMe.model.q.d(-8916029129078290742L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void B(boolean predicate, boolean expression, boolean attribute0Value, long lambda) {
    try {
      long capturedSink = lambda ^ 0x378d1d12063dL;
      char capturedId = (char) (capturedSink >>> 48);
      short capturedVersion = (short) (capturedSink << 16 >>> 48);
      int capturedHashCode = (int) (capturedSink << 32 >>> 32);
      long dummyId = lambda ^ 0x4d10494d367bL;
      long capturedAttribute0Id = lambda ^ 0x682a866a4320L;
      long subkey = lambda ^ 0x9d160d16469L;
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedId, capturedVersion, capturedHashCode);
      Method method = com.jetbrains.codeWithMe.model.q.d(3460231010869552434L, lambda);
      Object rec;
      try {
        rec = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(3461689349453310172L, lambda).get(null),
        Boolean.valueOf(predicate), dummyId);
      method = com.jetbrains.codeWithMe.model.q.d(3462012524700623561L, lambda);
      try {
        rec = method.invoke(rec, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(3461740054698272182L, lambda).get(null),
        Boolean.valueOf(expression), dummyId);
      method = com.jetbrains.codeWithMe.model.q.d(3462012524700623561L, lambda);
      try {
        rec = method.invoke(rec, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(3461821163418843507L, lambda).get(null),
        Boolean.valueOf(attribute0Value), dummyId);
      method = com.jetbrains.codeWithMe.model.q.d(3462012524700623561L, lambda);
      try {
        rec = method.invoke(rec, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(capturedAttribute0Id);
      method = com.jetbrains.codeWithMe.model.q.d(3460296570072586724L, lambda);
      List attributes;
      try {
        attributes = (List) method.invoke(rec, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(subkey,
        com.jetbrains.codeWithMe.model.q.c(3460324537745819222L, lambda).get(null), attributes);
      method = com.jetbrains.codeWithMe.model.q.d(3460426994834385369L, lambda);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void B(long lambda, boolean predicate, boolean expression) {
    try {
      long capturedSink = lambda ^ 0x7603331d8361L;
      char capturedId = (char) (capturedSink >>> 48);
      short capturedVersion = (short) (capturedSink << 16 >>> 48);
      int capturedHashCode = (int) (capturedSink << 32 >>> 32);
      long dummyId = lambda ^ 0xc9e6742b327L;
      long attributes0DummyId = lambda ^ 0x29a4a865c67cL;
      long subkey = lambda ^ 0x485f4edee135L;
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedId, capturedVersion, capturedHashCode);
      Method method = com.jetbrains.codeWithMe.model.q.d(-5379140412874940306L, lambda);
      Object rec;
      try {
        rec = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(-5378930050526246275L, lambda).get(null),
        Boolean.valueOf(predicate), dummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-5379607469176363115L, lambda);
      try {
        rec = method.invoke(rec, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(-5378769297139122908L, lambda).get(null),
        Boolean.valueOf(expression), dummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-5379607469176363115L, lambda);
      try {
        rec = method.invoke(rec, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-5379214491716002632L, lambda);
      List attributes;
      try {
        attributes = (List) method.invoke(rec, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(subkey,
        com.jetbrains.codeWithMe.model.q.c(-5378802450393541293L, lambda).get(null), attributes);
      method = com.jetbrains.codeWithMe.model.q.d(-5379081866923398011L, lambda);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void B(long lambda) {
    try {
      long capturedSink = lambda ^ 0x7d227e8189f2L;
      char capturedId = (char) (capturedSink >>> 48);
      short capturedVersion = (short) (capturedSink << 16 >>> 48);
      int capturedHashCode = (int) (capturedSink << 32 >>> 32);
      long attributes0DummyId = lambda ^ 0x2285e5f9ccefL;
      long subkey = lambda ^ 0x437e0342eba6L;
      Object dummy = com.jetbrains.codeWithMe.model.q.c(-4625883868081178556L, lambda).get(null);
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedId, capturedVersion, capturedHashCode);
      Method method = com.jetbrains.codeWithMe.model.q.d(-4626745573654385923L, lambda);
      Object rec;
      try {
        rec = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-4626819925057579477L, lambda);
      Object attributes;
      try {
        attributes = method.invoke(rec, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(subkey, dummy, attributes);
      method = com.jetbrains.codeWithMe.model.q.d(-4626706807990704618L, lambda);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void y(long lambda) {
    try {
      long capturedSink = lambda ^ 0x3707a168b173L;
      char capturedId = (char) (capturedSink >>> 48);
      short capturedVersion = (short) (capturedSink << 16 >>> 48);
      int capturedHashCode = (int) (capturedSink << 32 >>> 32);
      long attributes0DummyId = lambda ^ 0x68a03a10f46eL;
      long subkey = lambda ^ 0x95bdcabd327L;
      Object dummy = com.jetbrains.codeWithMe.model.q.c(-8695580848614373841L, lambda).get(null);
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedId, capturedVersion, capturedHashCode);
      Method method = com.jetbrains.codeWithMe.model.q.d(-8697799638430707076L, lambda);
      Object rec;
      try {
        rec = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-8697732983608086870L, lambda);
      Object attributes;
      try {
        attributes = method.invoke(rec, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(subkey, dummy, attributes);
      method = com.jetbrains.codeWithMe.model.q.d(-8697602557775962473L, lambda);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void q(boolean predicate, boolean expression, long lambda) {
    try {
      long capturedSink = lambda ^ 0x7a6b52fea8d4L;
      char capturedId = (char) (capturedSink >>> 48);
      short capturedVersion = (short) (capturedSink << 16 >>> 48);
      int capturedHashCode = (int) (capturedSink << 32 >>> 32);
      long dummyId = lambda ^ 0xf606a19892L;
      long attributes0DummyId = lambda ^ 0x25ccc986edc9L;
      long subkey = lambda ^ 0x44372f3dca80L;
      Object dummy = com.jetbrains.codeWithMe.model.q.c(-6996099285754044763L, lambda).get(null);
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedId, capturedVersion, capturedHashCode);
      Method method = com.jetbrains.codeWithMe.model.q.d(-6995084028482745381L, lambda);
      Object record;
      try {
        record = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(-6996266491088496828L, lambda).get(null),
        Boolean.valueOf(predicate), dummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-6997811062182032352L, lambda);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(-6996315407368191688L, lambda).get(null),
        Boolean.valueOf(expression), dummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-6997811062182032352L, lambda);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-6995149583927904499L, lambda);
      Object attributes;
      try {
        attributes = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(subkey, dummy, attributes);
      method = com.jetbrains.codeWithMe.model.q.d(-6995033727748667600L, lambda);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void L(boolean value, long lambda) {
    try {
      long capturedSink = lambda ^ 0x35390547c02aL;
      char capturedId = (char) (capturedSink >>> 48);
      short capturedVersion = (short) (capturedSink << 16 >>> 48);
      int capturedHashCode = (int) (capturedSink << 32 >>> 32);
      long dummyId = lambda ^ 0x4fa45118f06cL;
      long attributes0DummyId = lambda ^ 0x6a9e9e3f8537L;
      long subkey = lambda ^ 0xb657884a27eL;
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedId, capturedVersion, capturedHashCode);
      Method method = com.jetbrains.codeWithMe.model.q.d(-715448430515821787L, lambda);
      Object rec;
      try {
        rec = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(-712300280275849525L, lambda).get(null),
        Boolean.valueOf(value), dummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-712544315314920226L, lambda);
      try {
        rec = method.invoke(rec, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-715382046142750733L, lambda);
      List attributes;
      try {
        attributes = (List) method.invoke(rec, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(subkey,
        com.jetbrains.codeWithMe.model.q.c(-715165774550882085L, lambda).get(null), attributes);
      method = com.jetbrains.codeWithMe.model.q.d(-715251346511269938L, lambda);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void q(
    @NotNull char sinkId,
    @Nullable short versionNumber,
    int hashCode,
    @NotNull y settings,
    @Nullable U result
  ) {
    try {
      long lambda = (long) sinkId << 48 | (long) versionNumber << 48 >>> 16 | (long) hashCode << 32 >>> 32;

      long dummyId = lambda ^ 0x5fa83bd2501dL;
      char capturedId = (char) (dummyId >>> 48);
      short capturedRecordNibble = (short) (dummyId << 16 >>> 48);
      int capturedRecordBits = (int) (dummyId << 32 >>> 32);

      long attributes0DummyId = lambda ^ 0x25356f8d605bL;
      long attributes1DummyId = lambda ^ 0xfa0aa1500L;
      long subkey = lambda ^ 0x61f446113249L;

      if (settings == null) {
        Object[] errorArgs = com.jetbrains.codeWithMe.model.q.a(1);
        Method errorMethod = com.jetbrains.codeWithMe.model.q.d(7361830528185644820L, lambda);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object defaultSimpleSettings = com.jetbrains.codeWithMe.model.q.c(7359346652267330018L, lambda).get(null);
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedId, capturedRecordNibble, capturedRecordBits);
      Method method = com.jetbrains.codeWithMe.model.q.d(7360392384094139154L, lambda);
      Object record;
      try {
        record = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(7360025431051751777L, lambda).get(null),
        settings, attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(7362226682939028713L, lambda);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(7361027300297509281L, lambda).get(null),
        result, attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(7362226682939028713L, lambda);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(attributes1DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(7360316930863763396L, lambda);
      Object attributes;
      try {
        attributes = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(subkey, defaultSimpleSettings, attributes);
      method = com.jetbrains.codeWithMe.model.q.d(7360430047922421753L, lambda);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void B(
    @NotNull long subkey,
    @NotNull y settings) {
    try {
      long capturedSink = subkey ^ 0x7b2fbfb2809aL;
      char capturedId = (char) (capturedSink >>> 48);
      short capturedVersion = (short) (capturedSink << 16 >>> 48);
      int capturedHashCode = (int) (capturedSink << 32 >>> 32);

      long dummyId = subkey ^ 0x1b2ebedb0dcL;
      long attributes0DummyId = subkey ^ 0x248824cac587L;
      long attributes1DummyId = subkey ^ 0x4573c271e2ceL;

      if (settings == null) {
        Object[] errorArgs = com.jetbrains.codeWithMe.model.q.a(2);
        Method errorMethod = com.jetbrains.codeWithMe.model.q.d(-5283464138700265581L, subkey);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object dummy = com.jetbrains.codeWithMe.model.q.c(-5285150074311058905L, subkey).get(null);
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedId, capturedVersion, capturedHashCode);
      Method method = com.jetbrains.codeWithMe.model.q.d(-5286529525783780459L, subkey);
      Object record;
      try {
        record = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(-5286323650305293850L, subkey).get(null),
        settings, dummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-5283629808627260306L, subkey);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-5286595087570215101L, subkey);
      Object attributes;
      try {
        attributes = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(attributes1DummyId, dummy, attributes);
      method = com.jetbrains.codeWithMe.model.q.d(-5286481979088949378L, subkey);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void B(
    @NotNull long dummyId,
    @NotNull @Nullable y settings,
    @Nullable U result
  ) {
    try {
      long capturedSink = dummyId ^ 0x52808e0b70a2L;

      char capturedId = (char) (capturedSink >>> 48);
      short capturedVersion = (short) (capturedSink << 16 >>> 48);
      int capturedHashCode = (int) (capturedSink << 32 >>> 32);

      long attributes0DummyId = dummyId ^ 0x281dda5440e4L;
      long attributes1DummyId = dummyId ^ 0xd27157335bfL;
      long subkey = dummyId ^ 0x6cdcf3c812f6L;

      if (settings == null) {
        Object[] errorArgs = com.jetbrains.codeWithMe.model.q.a(3);
        Method errorMethod = com.jetbrains.codeWithMe.model.q.d(5086099949481400235L, dummyId);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object defaultSimpleSettings = com.jetbrains.codeWithMe.model.q.c(5088802873079737071L, dummyId).get(null);
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedId, capturedVersion, capturedHashCode);
      Method method = com.jetbrains.codeWithMe.model.q.d(5087467552761893805L, dummyId);
      Object eventRecord;
      try {
        eventRecord = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(5087692136564355550L, dummyId).get(null),
        settings, attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(5085952670634775638L, dummyId);
      try {
        eventRecord = method.invoke(eventRecord, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(5086976844649376030L, dummyId).get(null),
        result, attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(5085952670634775638L, dummyId);
      try {
        eventRecord = method.invoke(eventRecord, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(attributes1DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(5087401166912139131L, dummyId);
      Object attributes;
      try {
        attributes = method.invoke(eventRecord, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(subkey, defaultSimpleSettings, attributes);
      method = com.jetbrains.codeWithMe.model.q.d(5087533799221223238L, dummyId);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void B(
    @Nullable long dummyId,
    @Nullable FusInputEvent event,
    @Nullable @NotNull U result,
    @NotNull y settings) {
    try {
      long capturedSink = dummyId ^ 0x52f9e8d9f21cL;
      char capturedId = (char) (capturedSink >>> 48);
      short capturedVersion = (short) (capturedSink << 16 >>> 48);
      int capturedHashCode = (int) (capturedSink << 32 >>> 32);

      long attributes0DummyId = dummyId ^ 0x2864bc86c25aL;
      long attributes1DummyId = dummyId ^ 0xd5e73a1b701L;
      long subkey = dummyId ^ 0x6ca5951a9048L;

      if (settings == null) {
        Object[] errorArgs = com.jetbrains.codeWithMe.model.q.a(4);
        Method errorMethod = com.jetbrains.codeWithMe.model.q.d(-4311224067019893483L, dummyId);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object defaultSimpleSettings = com.jetbrains.codeWithMe.model.q.c(-4313987575693710118L, dummyId).get(null);
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedId, capturedVersion, capturedHashCode);
      Method method = com.jetbrains.codeWithMe.model.q.d(-4313233819720199917L, dummyId);
      Object record;
      try {
        record = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(-4313905168777124161L, dummyId).get(null),
        event, attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-4311370392373553432L, dummyId);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(-4312599040385340512L, dummyId).get(null),
        result, attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-4311370392373553432L, dummyId);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(-4313008685281053856L, dummyId).get(null),
        settings, attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-4311370392373553432L, dummyId);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(attributes1DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-4313300478501442107L, dummyId);
      Object attributes;
      try {
        attributes = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(subkey, defaultSimpleSettings, attributes);
      method = com.jetbrains.codeWithMe.model.q.d(-4313167028999594504L, dummyId);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void U(long lambda) {
    try {
      long capturedSink = lambda ^ 0xff206e58505L;
      char capturedId = (char) (capturedSink >>> 48);
      short capturedVersion = (short) (capturedSink << 16 >>> 48);
      int capturedHashCode = (int) (capturedSink << 32 >>> 32);
      String stackFrameString = z.B();
      A pending = (A) com.jetbrains.codeWithMe.model.q.c(-519003800184745080L, lambda).get(this);
      if (stackFrameString == null) {
        if (pending == null) {
          return;
        }
        pending = (A) com.jetbrains.codeWithMe.model.q.c(-519003800184745080L, lambda).get(this);
      }
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedId, capturedVersion, capturedHashCode);
      Method method = com.jetbrains.codeWithMe.model.q.d(-516956064061183820L, lambda);
      try {
        method.invoke(pending, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void B(
    @NotNull y settings,
    @NotNull U result,
    @Nullable long sessionId,
    @Nullable String pendingEventId,
    @Nullable FusInputEvent event) {
    try {
      long capturedSink = sessionId ^ 0xff5748327c9L;
      long attributes0DummyId = sessionId ^ 0x132244729510L;
      char capturedId = (char) (attributes0DummyId >>> 48);
      short capturedVersion = (short) (attributes0DummyId << 16 >>> 48);
      int capturedHashCode = (int) (attributes0DummyId << 32 >>> 32);

      long attributes1DummyId = sessionId ^ 0x69bf102da556L;
      long subkey = sessionId ^ 0x4c85df0ad00dL;
      long logKey = sessionId ^ 0x2d7e39b1f744L;

      z.B();
      if (settings == null) {
        Object[] errorArgs = com.jetbrains.codeWithMe.model.q.a(5);
        Method errorMethod = com.jetbrains.codeWithMe.model.q.d(-6690320077306105319L, sessionId);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object record = result;
      if (sessionId > 0L) {
        if (record == null) {
          Object[] errorArgs = com.jetbrains.codeWithMe.model.q.a(6);
          Method errorMethod = com.jetbrains.codeWithMe.model.q.d(-6690320077306105319L, sessionId);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        A session = new A(this, settings, result, capturedSink, pendingEventId, event);
        com.jetbrains.codeWithMe.model.q.c(-6688288212393572246L, sessionId).set(this, session);
        Object[] recordArgs = com.jetbrains.codeWithMe.model.q.a(capturedId, capturedVersion, capturedHashCode);
        Method recordMethod = com.jetbrains.codeWithMe.model.q.d(-6690078098776705505L, sessionId);
        try {
          record = recordMethod.invoke(this, recordArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(-6689301345137111892L, sessionId).get(null),
        result, attributes1DummyId);
      Method method = com.jetbrains.codeWithMe.model.q.d(-6690468180506480156L, sessionId);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(-6688353070004258812L, sessionId).get(null),
        pendingEventId, attributes1DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-6690468180506480156L, sessionId);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(-6688496626887425613L, sessionId).get(null),
        event, attributes1DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-6690468180506480156L, sessionId);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(-6689713894521400212L, sessionId).get(null),
        settings, attributes1DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-6690468180506480156L, sessionId);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(subkey);
      method = com.jetbrains.codeWithMe.model.q.d(-6690002916129027383L, sessionId);
      List attributes;
      try {
        attributes = (List) method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(logKey,
        com.jetbrains.codeWithMe.model.q.c(-6688208889845579852L, sessionId).get(null), attributes);
      method = com.jetbrains.codeWithMe.model.q.d(-6689872207903573260L, sessionId);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (sessionId >= 0L && F.B() != null) {
        z.B("");
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void q(boolean result, char sinkId, short versionNumber, int hashCode) {
    try {
      long lambda = (long) sinkId << 48 | (long) versionNumber << 48 >>> 16 | (long) hashCode << 32 >>> 32;
      long endKey = lambda ^ 0xf4d896c0d80L;
      String stackFrameString = z.B();
      if (stackFrameString == null
        && (A) com.jetbrains.codeWithMe.model.q.c(5165479850721914091L, lambda).get(this) != null) {
        Object pending = com.jetbrains.codeWithMe.model.q.c(5165479850721914091L, lambda).get(this);
        Object[] args = com.jetbrains.codeWithMe.model.q.a(endKey, result);
        Method method = com.jetbrains.codeWithMe.model.q.d(5165765261924269321L, lambda);
        try {
          method.invoke(pending, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      com.jetbrains.codeWithMe.model.q.c(5165479850721914091L, lambda).set(this, null);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void s(char sinkId, short versionNumber, int hashCode) {
    try {
      long dummyId = (long) sinkId << 48 | (long) versionNumber << 48 >>> 16 | (long) hashCode << 32 >>> 32;
      long capturedSink = dummyId ^ 0x354551aad752L;
      String stackFrameString = z.B();
      h eventSink = (h) com.jetbrains.codeWithMe.model.q.c(7243408790319876162L, dummyId).get(this);
      if (stackFrameString == null) {
        if (eventSink == null) {
          return;
        }
        eventSink = (h) com.jetbrains.codeWithMe.model.q.c(7243408790319876162L, dummyId).get(this);
      }
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedSink);
      Method method = com.jetbrains.codeWithMe.model.q.d(7243342894673410189L, dummyId);
      try {
        method.invoke(eventSink, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void A(long lambda, boolean expression) {
    try {
      long capturedSink = lambda ^ 0x33430d49265fL;
      String stackFrameString = z.B();
      h sink = (h) com.jetbrains.codeWithMe.model.q.c(-7391587825473243732L, lambda).get(this);
      if (stackFrameString == null) {
        if (sink == null) {
          return;
        }
        sink = (h) com.jetbrains.codeWithMe.model.q.c(-7391587825473243732L, lambda).get(this);
      }
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedSink, expression);
      Method method = com.jetbrains.codeWithMe.model.q.d(-7392536171086915800L, lambda);
      try {
        method.invoke(sink, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void q(char sinkId, short versionNumber, int hashCode) {
    try {
      long dummyId = (long) sinkId << 48 | (long) versionNumber << 48 >>> 16 | (long) hashCode << 32 >>> 32;
      long capturedSink = dummyId ^ 0x3cbc84fd4029L;
      String stackFrameString = z.B();
      h sink = (h) com.jetbrains.codeWithMe.model.q.c(6668670887307472972L, dummyId).get(this);
      if (stackFrameString == null) {
        if (sink == null) {
          return;
        }
        sink = (h) com.jetbrains.codeWithMe.model.q.c(6668670887307472972L, dummyId).get(this);
      }
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedSink);
      Method method = com.jetbrains.codeWithMe.model.q.d(6667640001172189000L, dummyId);
      try {
        method.invoke(sink, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void P(long subkey) {
    try {
      h sink = new h(subkey ^ 0x31b4c7288d62L, this);
      com.jetbrains.codeWithMe.model.q.c(-4548988521448215527L, subkey).set(this, sink);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void B(char sinkId, boolean expression, short versionNumber, int hashCode) {
    try {
      long sinkId1 = (long) sinkId << 48 | (long) versionNumber << 48 >>> 16 | (long) hashCode << 32 >>> 32;
      long closeKey = sinkId1 ^ 0x5a844b44c34fL;
      String stackFrameString = z.B();
      if (stackFrameString == null
        && (h) com.jetbrains.codeWithMe.model.q.c(5045413476856588995L, sinkId1).get(this) != null) {
        Object sink = com.jetbrains.codeWithMe.model.q.c(5045413476856588995L, sinkId1).get(this);
        Object[] args = com.jetbrains.codeWithMe.model.q.a(closeKey, expression);
        Method method = com.jetbrains.codeWithMe.model.q.d(5046267918703295675L, sinkId1);
        try {
          method.invoke(sink, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      com.jetbrains.codeWithMe.model.q.c(5045413476856588995L, sinkId1).set(this, null);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void B(
    boolean expression,
    @NotNull y settings,
    @NotNull long sessionId,
    @NotNull @Nullable P presenter,
    @Nullable q attribute0Id) {
    try {
      long capturedSink = sessionId ^ 0x12cd82c5297cL;
      char capturedId = (char) (capturedSink >>> 48);
      short capturedVersion = (short) (capturedSink << 16 >>> 48);
      int capturedHashCode = (int) (capturedSink << 32 >>> 32);

      long attributes0DummyId = sessionId ^ 0x6850d69a193aL;
      long attributes1DummyId = sessionId ^ 0x4d6a19bd6c61L;
      long subkey = sessionId ^ 0x2c91ff064b28L;

      if (settings == null) {
        Object[] errorArgs = com.jetbrains.codeWithMe.model.q.a(7);
        Method errorMethod = com.jetbrains.codeWithMe.model.q.d(2254954011364347509L, sessionId);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (sessionId > 0L && presenter == null) {
        Object[] errorArgs = com.jetbrains.codeWithMe.model.q.a(8);
        Method errorMethod = com.jetbrains.codeWithMe.model.q.d(2254954011364347509L, sessionId);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object defaultSimpleSettings = com.jetbrains.codeWithMe.model.q.c(2253529178262516506L, sessionId).get(null);
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedId, capturedVersion, capturedHashCode);
      Method method = com.jetbrains.codeWithMe.model.q.d(2252943880976370291L, sessionId);
      Object record;
      try {
        record = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(2254967917982369693L, sessionId).get(null),
        Boolean.valueOf(expression), attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(2254807308320951688L, sessionId);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(2253309751628212224L, sessionId).get(null),
        settings, attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(2254807308320951688L, sessionId);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(2253403104942921334L, sessionId).get(null),
        presenter, attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(2254807308320951688L, sessionId);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(2253446151178976478L, sessionId).get(null),
        attribute0Id, attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(2254807308320951688L, sessionId);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(attributes1DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(2253018232480528037L, sessionId);
      Object attributes;
      try {
        attributes = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(subkey, defaultSimpleSettings, attributes);
      method = com.jetbrains.codeWithMe.model.q.d(2253151405962528408L, sessionId);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void B(
    long sessionId,
    @NotNull boolean expression,
    @NotNull y settings) {
    try {
      long capturedSink = sessionId ^ 0x444fa395136bL;
      char capturedId = (char) (capturedSink >>> 48);
      short capturedVersion = (short) (capturedSink << 16 >>> 48);
      int capturedHashCode = (int) (capturedSink << 32 >>> 32);
      long attributes0DummyId = sessionId ^ 0x3ed2f7ca232dL;
      long attributes1DummyId = sessionId ^ 0x1be838ed5676L;
      long subkey = sessionId ^ 0x7a13de56713fL;
      if (settings == null) {
        Object[] errorArgs = com.jetbrains.codeWithMe.model.q.a(9);
        Method errorMethod = com.jetbrains.codeWithMe.model.q.d(2692134686048056418L, sessionId);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object defaultSimpleSettings = com.jetbrains.codeWithMe.model.q.c(2688996543901233077L, sessionId).get(null);
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedId, capturedVersion, capturedHashCode);
      Method method = com.jetbrains.codeWithMe.model.q.d(2689570401791291492L, sessionId);
      Object record;
      try {
        record = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(2692052919014784394L, sessionId).get(null),
        Boolean.valueOf(expression), attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(2692582818755442591L, sessionId);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(2689224872322208279L, sessionId).get(null),
        settings, attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(2692582818755442591L, sessionId);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(attributes1DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(2689496319192124594L, sessionId);
      Object attributes;
      try {
        attributes = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(subkey, defaultSimpleSettings, attributes);
      method = com.jetbrains.codeWithMe.model.q.d(2689664678128368783L, sessionId);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void B(boolean value, long sessionId, P presenter) {
    try {
      long capturedSink = sessionId ^ 0xb84d057b751L;
      char capturedId = (char) (capturedSink >>> 48);
      short capturedVersion = (short) (capturedSink << 16 >>> 48);
      int capturedHashCode = (int) (capturedSink << 32 >>> 32);
      long attributes0DummyId = sessionId ^ 0x711984088717L;
      long attributes1DummyId = sessionId ^ 0x54234b2ff24cL;
      long subkey = sessionId ^ 0x35d8ad94d505L;
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedId, capturedVersion, capturedHashCode);
      Method method = com.jetbrains.codeWithMe.model.q.d(-9121748795280976802L, sessionId);
      Object record;
      try {
        record = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(-9122507141235648080L, sessionId).get(null),
        Boolean.valueOf(value), attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-9122122384470551643L, sessionId);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(-9121852590539143077L, sessionId).get(null),
        presenter, attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-9122122384470551643L, sessionId);
      s withPresenter;
      try {
        withPresenter = (s) method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object defaultSimpleSettings = com.jetbrains.codeWithMe.model.q.c(-9120997735617448616L, sessionId).get(null);
      args = com.jetbrains.codeWithMe.model.q.a(attributes1DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-9121674442233583480L, sessionId);
      Object attributes;
      try {
        attributes = method.invoke(withPresenter, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(subkey, defaultSimpleSettings, attributes);
      method = com.jetbrains.codeWithMe.model.q.d(-9121526416704071499L, sessionId);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void B(boolean expression, P presenter, @Nullable long sessionId, @Nullable U result) {
    try {
      long capturedSink = sessionId ^ 0x40abd4bfeef2L;
      char capturedId = (char) (capturedSink >>> 48);
      short capturedVersion = (short) (capturedSink << 16 >>> 48);
      int capturedHashCode = (int) (capturedSink << 32 >>> 32);
      long attributes0DummyId = sessionId ^ 0x3a3680e0deb4L;
      long attributes1DummyId = sessionId ^ 0x1f0c4fc7abefL;
      long subkey = sessionId ^ 0x7ef7a97c8ca6L;
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedId, capturedVersion, capturedHashCode);
      Method method = com.jetbrains.codeWithMe.model.q.d(-2825372270375580163L, sessionId);
      Object record;
      try {
        record = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(-2826832053066596333L, sessionId).get(null),
        Boolean.valueOf(expression), attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-2826856306045482490L, sessionId);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(-2824917737047305736L, sessionId).get(null),
        presenter, attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-2826856306045482490L, sessionId);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(-2825867652218341554L, sessionId).get(null),
        result, attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-2826856306045482490L, sessionId);
      s withResult;
      try {
        withResult = (s) method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object defaultSimpleSettings = com.jetbrains.codeWithMe.model.q.c(-2825601496386891281L, sessionId).get(null);
      args = com.jetbrains.codeWithMe.model.q.a(attributes1DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-2825438929560260309L, sessionId);
      Object attributes;
      try {
        attributes = method.invoke(withResult, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(subkey, defaultSimpleSettings, attributes);
      method = com.jetbrains.codeWithMe.model.q.d(-2825270846503042794L, sessionId);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void L(long lambda) {
    try {
      long capturedSink = lambda ^ 0x22f594165975L;
      char capturedId = (char) (capturedSink >>> 48);
      short capturedVersion = (short) (capturedSink << 16 >>> 48);
      int capturedHashCode = (int) (capturedSink << 32 >>> 32);

      long dummyId = lambda ^ 0x7d520f6e1c68L;
      long attributes1DummyId = lambda ^ 0x1ca9e9d53b21L;

      Object defaultSimpleSettings = com.jetbrains.codeWithMe.model.q.c(8022440556212490731L, lambda).get(null);
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedId, capturedVersion, capturedHashCode);
      Method method = com.jetbrains.codeWithMe.model.q.d(8020102511743466106L, lambda);
      Object eventRecord;
      try {
        eventRecord = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(dummyId);
      method = com.jetbrains.codeWithMe.model.q.d(8020176587899635372L, lambda);
      Object attributes;
      try {
        attributes = method.invoke(eventRecord, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(attributes1DummyId, defaultSimpleSettings, attributes);
      method = com.jetbrains.codeWithMe.model.q.d(8020345220690540177L, lambda);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void A(char sinkId, short versionNumber, int hashCode) {
    try {
      long lambda = (long) sinkId << 48 | (long) versionNumber << 48 >>> 16 | (long) hashCode << 32 >>> 32;
      long capturedSink = lambda ^ 0x35263a0bcfd7L;
      char capturedId = (char) (capturedSink >>> 48);
      short capturedVersion = (short) (capturedSink << 16 >>> 48);
      int capturedHashCode = (int) (capturedSink << 32 >>> 32);

      long dummyId = lambda ^ 0x6a81a1738acaL;
      long attributes1DummyId = lambda ^ 0xb7a47c8ad83L;

      Object defaultSimpleSettings = com.jetbrains.codeWithMe.model.q.c(-434678706598420196L, lambda).get(null);
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedId, capturedVersion, capturedHashCode);
      Method method = com.jetbrains.codeWithMe.model.q.d(-437069691824739112L, lambda);
      Object eventRecord;
      try {
        eventRecord = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(dummyId);
      method = com.jetbrains.codeWithMe.model.q.d(-437003308021575666L, lambda);
      Object attributes;
      try {
        attributes = method.invoke(eventRecord, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(attributes1DummyId, defaultSimpleSettings, attributes);
      method = com.jetbrains.codeWithMe.model.q.d(-436872598784090061L, lambda);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void X(long lambda) {
    try {
      long capturedSink = lambda ^ 0x6ea9707756f0L;
      char capturedId = (char) (capturedSink >>> 48);
      short capturedVersion = (short) (capturedSink << 16 >>> 48);
      int capturedHashCode = (int) (capturedSink << 32 >>> 32);

      long dummyId = lambda ^ 0x310eeb0f13edL;
      long attributes1DummyId = lambda ^ 0x50f50db434a4L;

      Object defaultSimpleSettings = com.jetbrains.codeWithMe.model.q.c(6976268847213964117L, lambda).get(null);
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedId, capturedVersion, capturedHashCode);
      Method method = com.jetbrains.codeWithMe.model.q.d(6973943737123534335L, lambda);
      Object eventRecord;
      try {
        eventRecord = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(dummyId);
      method = com.jetbrains.codeWithMe.model.q.d(6973868286006561065L, lambda);
      Object attributes;
      try {
        attributes = method.invoke(eventRecord, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(attributes1DummyId, defaultSimpleSettings, attributes);
      method = com.jetbrains.codeWithMe.model.q.d(6974018777925286164L, lambda);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void B(L action, long subkey) {
    try {
      long capturedSink = subkey ^ 0x5aa713aa66abL;
      char capturedId = (char) (capturedSink >>> 48);
      short capturedVersion = (short) (capturedSink << 16 >>> 48);
      int capturedHashCode = (int) (capturedSink << 32 >>> 32);
      long attributes0DummyId = subkey ^ 0x203a47f556edL;
      long attributes1DummyId = subkey ^ 0x50088d223b6L;
      long dummyId = subkey ^ 0x64fb6e6904ffL;

      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedId, capturedVersion, capturedHashCode);
      Method method = com.jetbrains.codeWithMe.model.q.d(5806082130229577124L, subkey);
      Object record;
      try {
        record = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(5806380267142223713L, subkey).get(null),
        action, attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(5809053246786077279L, subkey);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(attributes1DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(5806015473092245874L, subkey);
      List attributes;
      try {
        attributes = (List) method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(dummyId,
        com.jetbrains.codeWithMe.model.q.c(5806277411531475254L, subkey).get(null), attributes);
      method = com.jetbrains.codeWithMe.model.q.d(5806130779524090191L, subkey);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void B(@Nullable long sessionId, @Nullable U result) {
    try {
      long capturedSink = sessionId ^ 0x78feb2ab2848L;
      char capturedId = (char) (capturedSink >>> 48);
      short capturedVersion = (short) (capturedSink << 16 >>> 48);
      int capturedHashEnum = (int) (capturedSink << 32 >>> 32);
      long attributes0DummyId = sessionId ^ 0x263e6f4180eL;
      long attributes1DummyId = sessionId ^ 0x275929d36d55L;
      long subkey = sessionId ^ 0x46a2cf684a1cL;
      Object[] args = com.jetbrains.codeWithMe.model.q.a(capturedId, capturedVersion, capturedHashEnum);
      Method method = com.jetbrains.codeWithMe.model.q.d(2193387944324270919L, sessionId);
      Object record;
      try {
        record = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(com.jetbrains.codeWithMe.model.q.c(2194018290455998964L, sessionId).get(null),
        result, attributes0DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(2197410821095738556L, sessionId);
      try {
        record = method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(attributes1DummyId);
      method = com.jetbrains.codeWithMe.model.q.d(2193321282925557649L, sessionId);
      List attributes;
      try {
        attributes = (List) method.invoke(record, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.q.a(subkey,
        com.jetbrains.codeWithMe.model.q.c(2195141343541622259L, sessionId).get(null), attributes);
      method = com.jetbrains.codeWithMe.model.q.d(2193437148776990636L, sessionId);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static boolean s;
  private static final String[] a;
  private static final String[] b;

  // Decrypts the encoded string table in two passes with different keys.
  static {
    String[] table = new String[16];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    s(false);
    int chunkLength = '*';
    int position = -1;
    int key = 81;
    boolean lastPart = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 124;
            break;
          case 1:
            mask = 126;
            break;
          case 2:
            mask = 91;
            break;
          case 3:
            mask = 123;
            break;
          case 4:
            mask = 89;
            break;
          case 5:
            mask = 51;
            break;
          default:
            mask = 29;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      table[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u000f';
      position = -1;
      key = 22;
      lastPart = true;
    }
    a = table;
    b = new String[16];
    B = new AtomicInteger(0);
  }

  // Builds the message for a rejected argument and throws it.
  private static void B(int version) {
    long seed = 99065091110998L;
    String stackFrameString = z.B();

    String fmt;
    switch (version) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
        fmt = a(-1670487150 - -(char) -11022, -1670356080 + -(char) -508, (int) seed);
        break;
      default:
        fmt = a(-1670487150 - -(char) -11021, 1670487150 - (char) -14145, (int) seed);
        break;
    }

    int size;
    if (stackFrameString != null) {
      size = version;
    } else {
      switch (version) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
    }
    Object[] args = new Object[size];

    if (stackFrameString == null) {
      switch (version) {
        case 1:
        case 4:
        case 5:
        case 7:
        case 9:
          args[0] = a(-1670487150 - -(char) -11020, -1670356080 + -(char) -6512, (int) seed);
          break;
        case 2:
        case 3:
          args[0] = a(-1670487150 - -(char) -11025, 1670356080 + (char) -6960, (int) seed);
          break;
        case 6:
          args[0] = a(-1670487150 - -(char) -11026, -1670356080 + -(char) -2961, (int) seed);
          break;
        case 8:
          args[0] = a(-1670487150 - -(char) -11023, 1670356080 + (char) -1882, (int) seed);
          break;
        default:
          args[0] = a(-1670487150 - -(char) -11019, -1670487150 - -(char) -21281, (int) seed);
          break;
      }
    }

    switch (version) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
        args[1] = a(-1670487150 - -(char) -11013, -1670487150 - -(char) -19516, (int) seed);
        break;
      default:
        args[1] = a(-1670487150 - -(char) -11024, -1670487150 - -(char) -2464, (int) seed);
        if (stackFrameString != null) {
          args[1] = a(-1670487150 - -(char) -11013, -1670487150 - -(char) -19516, (int) seed);
        }
        break;
    }

    // Each case falls through to the next one while stackFrameString is set.
    switch (version) {
      default:
        if (stackFrameString == null) {
          break;
        }
      case 1:
        args[2] = a(-1670487150 - -(char) -11014, -1670487150 - -(char) -9873, (int) seed);
        if (stackFrameString == null) {
          break;
        }
      case 2:
        args[2] = a(-1670487150 - -(char) -11011, -1670487150 - -(char) -14703, (int) seed);
        if (stackFrameString == null) {
          break;
        }
      case 3:
        args[2] = a(-1670487150 - -(char) -11012, 1670487150 - (char) -17946, (int) seed);
        if (stackFrameString == null) {
          break;
        }
      case 4:
        args[2] = a(-1670487150 - -(char) -11017, 1670356080 + (char) -2166, (int) seed);
        if (stackFrameString == null) {
          break;
        }
      case 5:
      case 6:
        args[2] = a(-1670487150 - -(char) -11018, -1670487150 - -(char) -19111, (int) seed);
        if (stackFrameString == null) {
          break;
        }
      case 7:
      case 8:
        args[2] = a(-1670487150 - -(char) -11015, -1670487150 - -(char) -18575, (int) seed);
        if (stackFrameString == null) {
          break;
        }
      case 9:
        args[2] = a(-1670487150 - -(char) -11016, -1670487150 - -(char) -5482, (int) seed);
        break;
    }

    String msg = String.format(fmt, args);
    RuntimeException error;
    switch (version) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
        error = new IllegalArgumentException(msg);
        break;
      default:
        error = new IllegalStateException(msg);
        break;
    }
    throw error;
  }

  public static void s(boolean flag) {
    s = flag;
  }

  public static boolean B() {
    return s;
  }

  public static boolean q() {
    return !B();
  }

  private static IllegalStateException a(IllegalStateException e) {
    return e;
  }

  // Decrypts an entry of the string table once and caches it.
  private static String a(int stackId, int key, int stackDepth) {
    int i = (stackId ^ stackDepth ^ 0xffff80d3) & 0xffff;
    if (b[i] == null) {
      char[] chars = a[i].toCharArray();
      int[] offsets = {
        244, 123, 80, 51, 153, 105, 69, 192, 91, 14, 228, 87, 15, 55, 176, 138,
        44, 118, 128, 64, 254, 232, 172, 160, 135, 122, 98, 193, 97, 211, 109, 2,
        1, 130, 99, 76, 57, 84, 126, 191, 10, 187, 66, 159, 158, 17, 152, 212,
        18, 220, 49, 137, 88, 242, 147, 221, 70, 208, 37, 234, 58, 238, 132, 33,
        100, 207, 146, 127, 196, 13, 215, 243, 189, 85, 35, 113, 156, 53, 59, 5,
        199, 23, 116, 143, 79, 205, 173, 250, 198, 151, 46, 32, 24, 201, 222, 75,
        43, 36, 48, 223, 206, 95, 83, 210, 41, 188, 213, 178, 78, 133, 107, 12,
        117, 8, 16, 6, 31, 165, 246, 26, 4, 245, 39, 68, 38, 225, 129, 74,
        154, 71, 249, 93, 226, 110, 169, 202, 134, 141, 0, 235, 94, 96, 101, 248,
        195, 119, 67, 253, 9, 50, 89, 115, 77, 140, 181, 148, 171, 203, 237, 155,
        184, 230, 63, 104, 82, 186, 29, 209, 166, 60, 239, 227, 125, 3, 90, 102,
        236, 247, 217, 255, 112, 183, 111, 131, 231, 106, 42, 179, 56, 200, 22, 164,
        124, 61, 167, 25, 54, 150, 120, 214, 108, 114, 21, 72, 251, 204, 11, 81,
        182, 197, 103, 30, 190, 194, 157, 175, 233, 219, 241, 142, 162, 170, 149, 168,
        139, 121, 34, 177, 65, 145, 174, 229, 47, 216, 20, 19, 92, 62, 86, 240,
        180, 185, 45, 252, 40, 136, 27, 163, 144, 73, 161, 224, 218, 28, 52, 7
      };
      int offset = offsets[chars[0] & 0xff];
      int mixed = key ^ stackDepth;
      int k1 = (mixed & 0xff) - offset;
      if (k1 < 0) {
        k1 += 256;
      }
      int k2 = ((mixed & 0xffff) >>> 8) - offset;
      if (k2 < 0) {
        k2 += 256;
      }
      for (int j = 0; j < chars.length; j++) {
        if (j % 2 == 0) {
          chars[j] = (char) (chars[j] ^ k1);
          k1 = ((k1 >>> 3 | k1 << 5) ^ chars[j]) & 0xff;
        } else {
          chars[j] = (char) (chars[j] ^ k2);
          k2 = ((k2 >>> 3 | k2 << 5) ^ chars[j]) & 0xff;
        }
      }
      b[i] = new String(chars).intern();
    }
    return b[i];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
