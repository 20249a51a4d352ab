#!/usr/bin/perl
# Usage: lib-r.pl APP_R_TXT OUT_DIR PACKAGE LIB_R_TXT [PACKAGE LIB_R_TXT ...]
# Writes OUT_DIR/<package>/R.java for each library with only the symbols its own R.txt lists,
# each with the id that aapt2 gave it in the linked app (APP_R_TXT, from --output-text-symbols).
use strict; use warnings;
my ($app, $out, @libs) = @ARGV;
my %val;
open my $h, '<', $app or die "$app: $!";
while (<$h>) { chomp; my ($jt, $type, $name, $v) = split / /, $_, 4; $val{"$type $name"} = [$jt, $v]; }
close $h;
while (my ($pkg, $rtxt) = splice @libs, 0, 2) {
  my %bytype;
  open my $r, '<', $rtxt or die "$rtxt: $!";
  while (<$r>) { chomp; my (undef, $type, $name) = split / /, $_, 4; next unless defined $name;
    my $e = $val{"$type $name"} or next; $bytype{$type}{$name} = $e; }
  close $r;
  (my $dir = "$out/$pkg") =~ s{\.}{/}g; system('mkdir', '-p', $dir) == 0 or die;
  open my $o, '>', "$dir/R.java" or die; 
  print $o "package $pkg;\n\npublic final class R {\n  private R() {}\n";
  for my $type (sort keys %bytype) {
    print $o "  public static final class $type {\n    private $type() {}\n";
    for my $name (sort keys %{$bytype{$type}}) { my ($jt, $v) = @{$bytype{$type}{$name}};
      print $o "    public static final $jt $name = $v;\n"; }
    print $o "  }\n";
  }
  print $o "}\n"; close $o;
}
