/*
 * Pairs a regex Matcher with a Tracer and hands both back unchanged through getters.
 */
package com.zenbenex;

import java.util.regex.Matcher;

import app.core.Tracer;

/**
 * Container for a match item.
 */
public final class MatchEntry 
{
  public MatchEntry(Matcher matcher, Tracer tracer) 
  {
    this.matcher = matcher;
    this.tracer = tracer;
  }
  
  
  public Tracer getTracer()
  {
    return tracer;    
  }
  
  
  public Matcher getMatcher() 
  {
    return matcher;    
  }
  
  
  private Tracer tracer;
  private final Matcher matcher;
}
